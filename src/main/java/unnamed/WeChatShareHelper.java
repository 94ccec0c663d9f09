/*
 * Shares a web page to WeChat chats or the timeline. shareWebPage creates an API object from the
 * app key and stops with a toast when the WeChat app is missing. Otherwise it wraps the link,
 * title, description and a PNG thumbnail into a message and sends it for the given scene. The two
 * public shortcuts only fix the scene.
 */
package unnamed;

import com.valrelix.fransnana.R;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Description:分享类微信
 */
public class WeChatShareHelper {

    private static BaseReq buildRequest(WXMediaMessage message, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond time makes ids differ between calls, though two requests in the same
        // millisecond get the same id.
        req.transaction = "ShareWeb" + System.currentTimeMillis();//transaction字段用于唯一标示一个请求
        req.message = message;
        req.scene = scene;
        return req;
    }

    private static WXMediaMessage buildMessage(Bitmap bitmap, String title, String web, String description) {
        WXWebpageObject webPage = new WXWebpageObject(web);
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = description;
        // The bitmap is converted as given, with no scaling here, so the caller decides its size.
        msg.thumbData = AndroidUtils.bitmapToPngBytes(bitmap);
        return msg;
    }

    /**
     * 分享网页<br>
     *
     * @param act   activity
     * @param flag  分享场景
     * @param image 缩略图
     * @param plan  标题
     * @param web   网址Uri
     * @param title 描述
     */
    public static void shareWebPage(Activity act, int flag, Bitmap image, String plan, String web, String title) {
        IWXAPI api = WXAPIFactory.createWXAPI(act, act.getString(R.string.WX_APPKEY), true);
        if (!api.isWXAppInstalled()) {
            ToastUtil.show("设备未安装微信");
            return;
        }
        // plan becomes the message title and title becomes its description, as the javadoc above
        // lists.
        WXMediaMessage msg = buildMessage(image, plan, web, title);
        BaseReq req = buildRequest(msg, flag);
        // A true return only means the request was handed to WeChat; the outcome of the share is
        // not checked here.
        if (!api.sendReq(req)) {
            ToastUtil.show("分享失败");
        }
    }

    /**
     * 分享朋友圈<br>
     *
     * @param act   activity
     * @param image 缩略图
     * @param plan  标题
     * @param web   网址Uri
     * @param title 描述
     */
    public static void shareToTimeline(Activity act, Bitmap image, String plan, String web, String title) {
        shareWebPage(act, SendMessageToWX.Req.WXSceneTimeline, image, plan, web, title);
    }

    /**
     * 分享聊天<br>
     *
     * @param act   act
     * @param image 缩略图
     * @param plan  标题
     * @param web   网址Uri
     * @param title 描述
     */
    public static void shareToSession(Activity act, Bitmap image, String plan, String web, String title) {
        shareWebPage(act, SendMessageToWX.Req.WXSceneSession, image, plan, web, title);
    }
}
