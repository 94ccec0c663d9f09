package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Hooks placed around the inflations of the Kotlin view builders. No theme wrapping or view
 * tracking is set up, so the context is used as given and added views need no bookkeeping.
 */
public final class ViewInflateHelper {
    private ViewInflateHelper() {
    }

    public static Context wrapContextIfNeeded(Context context, int theme) {
        return context;
    }

    public static void addView(Context context, View view) {
    }
}
