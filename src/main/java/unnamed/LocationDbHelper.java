/*
 * Singleton that finds location.db in the app's database directory, reports whether it exists, and
 * starts the copy from the raw resource through CopyLocationDbTask.
 */
package unnamed;

import kotlin.concurrent.ThreadsKt;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.content.Context;

import java.io.File;

/**
 * Helps to return SQLite database with location data
 */
public final class LocationDbHelper {
    public static LocationDbHelper INSTANCE = null;

    static {
        new LocationDbHelper();
    }

    private LocationDbHelper() {
        INSTANCE = this;
    }

    /**
     * Static bridge so CopyLocationDbTask can reach the private databaseFile.
     */
    public static final File access$databaseFile(LocationDbHelper helper, Context context) {
        return helper.databaseFile(context);
    }

    public static void copyFromRawResource$default(LocationDbHelper helper, Context context, Function0 callback, int mask,
            Object marker) {
        // Mask bit 2 marks callback as omitted and replaces it with null.
        helper.copyFromRawResource(context, (mask & 2) != 0 ? null : callback);
    }

    private final File databaseFile(Context context) {
        return context.getDatabasePath("location.db");
    }

    /**
     * Starts a non-daemon thread; a priority of -1 leaves the default, and the method returns
     * before the copy ends.
     */
    public final void copyFromRawResource(Context context, Function0<Unit> callback) {
        // the copy runs on a separate thread
        ThreadsKt.thread(true, false, null, null, -1, new CopyLocationDbTask(context, callback));
    }

    public final boolean isDatabasePresent(Context context) {
        // Checks only that the file exists, ignoring the size and stored version that the copy
        // task checks.
        return databaseFile(context).isFile();
    }
}
