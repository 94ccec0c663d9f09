/*
 * Hands out the context's default SharedPreferences, one file per app package, so every caller
 * reads and writes the same store; the private constructor keeps the class from being
 * instantiated.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's SharedPreferences, read and written through PrefsStore.
 */
public final class PrefsProvider {
    private PrefsProvider() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
