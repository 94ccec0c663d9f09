/*
 * Routes encoded links. When a url contains SPLIT_VALUE, the text after it is Base64-decoded to
 * JSON and read as a PageRedirect. A redirect whose func equals loginPath opens its topage with
 * the user_id and token parameters stripped. Decode failures are logged and the link is ignored.
 * The static initializer creates the single instance, whose constructor also sets SPLIT_VALUE and
 * loginPath.
 */
package unnamed;

import kotlin.text.Charsets;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.Base64;
import java.util.List;

public final class UrlRouter {

    private static String loginPath;
    private static String SPLIT_VALUE = "acme/#";

    public static UrlRouter INSTANCE;

    // Rebuilds the query string without the parameters named in keys
    private final String removeQueryKeys(String url, List<String> keys) {
        Ref.ObjectRef target = new Ref.ObjectRef();
        target.element = url;
        CharSequence sequence = (CharSequence) url;
        // Urls that are empty or have no ? come back unchanged.
        if (!TextUtils.isEmpty(sequence) && StringsKt.contains(sequence, (CharSequence) "?", false)) {
            List<String> temp = StringsKt.split(sequence, new String[]{"?"}, false, 0);
            target.element = temp.get(0) + "?";

            try {
                temp = StringsKt.split((CharSequence) url, new String[]{"?"}, false, 0);
                // Only the text between the first ? and any second ? is kept as the query;
                // anything after a second ? is lost.
                temp = StringsKt.split((CharSequence) temp.get(1), new String[]{"&"}, false, 0);

                for (String next : temp) {
                    List<String> secondTemp = StringsKt.split((CharSequence) next, new String[]{"="}, false, 0);
                    // A pair is matched on the name before =, so a bare key is removed too.
                    // Example: a?user_id=1&x=2&token=3 becomes a?x=2.
                    if (!keys.contains(secondTemp.get(0))) {
                        target.element = (String) target.element + next + "&";
                    }
                }

                // Trims the last &; when every pair is dropped, the result ends in a bare ?.
                target.element = StringsKt.removeSuffix((String) target.element, (CharSequence) "&");
            } catch (Exception e) {
                LogUtil.error((Throwable) e, "");
            }
        }

        LogUtil.info("base===removeKey" + (String) target.element);
        return (String) target.element;
    }

    // Decodes the Base64 payload after SPLIT_VALUE and opens the login page it points to
    public final void handleUrl(Activity act, String url) {
        Intrinsics.checkParameterIsNotNull(act, "act");
        Intrinsics.checkParameterIsNotNull(url, "url");
        CharSequence sequence = (CharSequence) url;
        if (!TextUtils.isEmpty(sequence) && StringsKt.contains(sequence, (CharSequence) SPLIT_VALUE, false)) {
            String basebase = "";

            try {
                // Index 1 is the text between the first and any second SPLIT_VALUE. A decode
                // failure leaves basebase empty, and the method returns below.
                byte[] raw = Base64.getDecoder().decode((String) StringsKt.split((CharSequence) url, new String[]{SPLIT_VALUE}, false, 0).get(1));
                Intrinsics.checkExpressionValueIsNotNull(raw, "Base64.getDecoder().deco…rl.split(SPLIT_VALUE)[1])");
                basebase = new String(raw, Charsets.UTF_8);
            } catch (Exception e) {
                LogUtil.error((Throwable) e, "");
            }

            if (TextUtils.isEmpty((CharSequence) basebase)) {
                return;
            } else {
                LogUtil.info("base===" + basebase);
                LogUtil.info("base===url" + url);
                PageRedirect obj = GsonHolder.Companion.getGson().fromJson(basebase, PageRedirect.class);
                // Redirects with any other func are parsed and then dropped.
                if (Intrinsics.areEqual(obj.getFunc(), loginPath)) {
                    AndroidUtils.hideKeyboard((Activity) act);
                    List<String> keys = CollectionsKt.listOf(new String[]{"user_id", "token"});
                    JumpManager.INSTANCE.openPage((Context) act, "Acme企业会员", removeQueryKeys(obj.getTopage(), keys));
                }
            }
        }
    }

    private UrlRouter() {
        INSTANCE = (UrlRouter) this;
        SPLIT_VALUE = "acme/#";
        loginPath = "login";
    }

    static {
        new UrlRouter();
    }
}
