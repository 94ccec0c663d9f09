/*
 * Background job that copies the bundled location database from a raw resource into the app's
 * database file, then stores version 1 in PrefsStore. LocationDbHelper.copyFromRawResource runs it
 * through invoke on a new thread. The callback runs on that thread, and only after a copy, not
 * when the existing file is kept.
 */
package unnamed;

import kotlin.io.ByteStreamsKt;

import com.valrelix.fransnana.R;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

final class CopyLocationDbTask extends Lambda implements Function0 {
    final Context context;
    final Function0 callback;

    CopyLocationDbTask(Context context, Function0 callback) {
        super(0);
        this.context = context;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        copyDatabase();
        return Unit.INSTANCE;
    }

    public final void copyDatabase() {
        try {
            File databaseFile = LocationDbHelper.access$databaseFile(LocationDbHelper.INSTANCE, context);
            int currentVersion = PrefsStore.INSTANCE.getInt("LastCityVersionKey");

            // Keeps the file only when it exists, is non-empty and the stored version is at least
            // 1; failing any one check rewrites it, so a present file with version 0 is replaced.
            if (!databaseFile.isFile() || currentVersion < 1 || databaseFile.length() == 0L) {
                databaseFile.delete();

                File parentFile = databaseFile.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }

                databaseFile.createNewFile();

                try (FileOutputStream outputStream = new FileOutputStream(databaseFile);
                        InputStream inputStream = context.getResources()
                                .openRawResource(R.raw.location)) {
                    ByteStreamsKt.copyTo(inputStream, outputStream, 8192);
                }
                // Written only after the copy completes, so a failed copy leaves the stored
                // version unchanged.
                PrefsStore.INSTANCE.putInt("LastCityVersionKey", 1);

                if (callback != null) {
                    callback.invoke();
                }
            }
        } catch (IOException e) {
            // Rethrows the IOException unchecked because invoke cannot declare it; sneakyThrow
            // never returns, and the throw only satisfies the compiler.
            throw sneakyThrow(e);
        }
    }

    // rethrows the checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
