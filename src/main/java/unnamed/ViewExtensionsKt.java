/*
 * Provides view helpers that each return their receiver so calls can be chained, plus a check that
 * form fields are filled. Visibility values 8 and 4 are View.GONE and View.INVISIBLE.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.res.ColorStateList;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class ViewExtensionsKt {

    public static final <T extends View> T show(T receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setVisibility(View.VISIBLE);
        return receiver;
    }

    public static final <T extends View> T setBackgroundTint(T receiver, int color) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // Tints the background through ViewCompat with a single-color list, so every state gets
        // the same color.
        ViewCompat.setBackgroundTintList(receiver, ColorStateList.valueOf(color));
        return receiver;
    }

    public static final <T extends View> T addTo(T receiver, ViewGroup view) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Adds the view at the end of the group with the group's default layout parameters.
        view.addView(receiver);
        return receiver;
    }

    public static final <T extends TextView> String getTextString(T receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        return receiver.getText().toString();
    }

    /**
     * Scans in order and stops at the first field with empty text, shows that field's hint as a
     * toast prompt and returns false; later fields are not checked, and an empty argument list
     * returns true.
     */
    public static final boolean areNotEmpty(TextView... tv) {
        Intrinsics.checkParameterIsNotNull(tv, "v");
        int i = 0;
        int length = tv.length;
        while (i < length) {
            TextView textView = tv[i];
            if (TextUtils.isEmpty(textView.getText())) {
                ToastUtil.show(textView.getHint());
                return false;
            }
            i++;
        }
        return true;
    }

    public static final <T extends View> T hide(T receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setVisibility(8);
        return receiver;
    }

    public static final <T extends View> T makeInvisible(T receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setVisibility(4);
        return receiver;
    }
}
