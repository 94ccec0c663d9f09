/*
 * Shares a web link to QQ friends or Qzone through the Tencent SDK. share creates a Tencent
 * instance from the app key string on every call, picks the bundle builder by flag, and passes a
 * listener that ignores every outcome. shareToQq is the friends shortcut with flag 0.
 */
package unnamed;

import com.valrelix.fransnana.R;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * Description:分享类qq
 */
public class QqShareHelper {

    /**
     * The key strings must be the parameter names the SDK reads.
     */
    private static Bundle buildQqBundle(String title, String shareUrl, String imgUrl, String summary) {
        Bundle params = new Bundle();
        params.putString("imageUrl", imgUrl);//图片Uri
        params.putString("title", title);//标题
        params.putString("summary", summary);//简略
        params.putString("targetUrl", shareUrl);//连接Uri
        return params;
    }

    /**
     * 分享到QQ好友或QQ空间<br>
     *
     * @param flag  0:QQ好友 1:QQ空间
     * @param title 标题
     * @param url   网址Uri
     * @param img   图片Uri
     * @param plan  简略
     */
    public static void share(Activity act, int flag, String url, String img, String title, String plan) {
        Tencent mTencent = Tencent.createInstance(act.getString(R.string.QQ_APPKEY), act);
        IUiListener listener = new EmptyShareListener();
        // Any flag other than 0 or 1 falls to the empty default and shares nothing, with no error.
        switch (flag) {
            case 0:
                Bundle qqBundle = buildQqBundle(title, url, img, plan);
                mTencent.shareToQQ(act, qqBundle, listener);
                break;
            case 1:
                Bundle qzoneBundle = buildQzoneBundle(title, url, img, plan);
                mTencent.shareToQzone(act, qzoneBundle, listener);
                break;
            default:
        }
    }

    public static void shareToQq(Activity act, String url, String img, String title, String plan) {
        share(act, 0, url, img, title, plan);
    }

    /**
     * 分享到QQ空间的参数
     */
    private static Bundle buildQzoneBundle(String title, String shareUrl, String imgUrl, String summary) {
        Bundle params = new Bundle();
        // req_type is added only for Qzone; the friends bundle leaves it out.
        params.putInt("req_type", 1);
        params.putString("imageUrl", imgUrl);//图片Uri
        params.putString("title", title);//标题
        params.putString("summary", summary);//简略
        params.putString("targetUrl", shareUrl);//连接Uri
        params.putStringArrayList("imageUrl", new ArrayList<String>());//封面图Uri
        return params;
    }

    /**
     * Every callback is empty, so callers learn nothing of completion, errors or cancelling.
     */
    static class EmptyShareListener implements IUiListener {

        @Override
        public void onComplete(Object o) {

        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }

    }

}
