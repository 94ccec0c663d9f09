/*
 * Wraps one SharedPreferences instance for simple typed reads and writes behind the INSTANCE
 * singleton. The static initializer builds the store as soon as the class loads, and that fetches
 * preferences through PrefsProvider and AppContext, so the application context must be available
 * before first use. Every put and remove goes through the single shared editor and is applied at
 * once.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import java.util.List;

public final class PrefsStore {

    private static SharedPreferences preferences;
    @SuppressLint("CommitPrefEdits")
    private static SharedPreferences.Editor editor;

    //构造器私有
    private PrefsStore() {
        preferences = PrefsProvider.getPreferences(AppContext.getContext());
        editor = preferences.edit();
    }

    //单例PrefsStore
    public static PrefsStore INSTANCE = null;

    static {
        INSTANCE = new PrefsStore();
    }

    /**
     * apply() updates memory immediately and writes to disk in the background, so callers do not
     * block on the write.
     */
    private final void applyEdits() {
        editor.apply();
    }

    /**
     * A missing key reads as "", and getInt, getLong and getBoolean fall back to 0, 0 and false,
     * so a stored zero cannot be told apart from no value.
     */
    public final String getString(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");

        String string = preferences.getString(key, "");
        Intrinsics.checkExpressionValueIsNotNull(string, "preference.getString(key, \"\")");
        return string;
    }

    public final void putInt(String key, int value) {
        Intrinsics.checkParameterIsNotNull(key, "key");

        editor.putInt(key, value);
        applyEdits();
    }

    public final void putLong(String key, long value) {
        Intrinsics.checkParameterIsNotNull(key, "key");

        editor.putLong(key, value);
        applyEdits();
    }

    public final void putString(String key, String value) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(value, "value");

        editor.putString(key, value);
        applyEdits();
    }

    /**
     * A null list removes the key instead of storing JSON.
     */
    public final void putList(String key, List<?> list) {
        Intrinsics.checkParameterIsNotNull(key, "key");

        if (list != null) {
            putString(key, JsonHelper.Companion.toJson(list));
        } else {
            remove(key);
        }
    }

    public final void putBoolean(String key, boolean value) {
        Intrinsics.checkParameterIsNotNull(key, "key");

        editor.putBoolean(key, value);
        applyEdits();
    }

    public final int getInt(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");

        return preferences.getInt(key, 0);
    }

    public final boolean getBoolean(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");

        return preferences.getBoolean(key, false);
    }

    public final long getLong(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");

        return preferences.getLong(key, 0);
    }

    public final void remove(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");

        editor.remove(key);
        applyEdits();
    }
}
