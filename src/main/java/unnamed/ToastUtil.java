/*
 * Shows toasts from any thread by posting to the main looper, and reuses one Toast so a new
 * message replaces the previous text and duration instead of queueing another toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    private static Toast toast;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(final CharSequence sequence) {
        showWithDuration(sequence, Toast.LENGTH_SHORT);
    }

    public static void showWithDuration(final CharSequence sequence, final int duration) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The first call creates the toast with the application context; later calls
                // update and reshow it.
                if (toast == null) {
                    ToastUtil.makeToast(sequence, duration);
                } else {
                    toast.setText(sequence);
                    toast.setDuration(duration);
                    toast.show();
                }
            }
        });
    }

    private static void makeToast(CharSequence charSequence, int toastLength) {
        toast = Toast.makeText(AppContext.getContext(), charSequence, toastLength);
        toast.show();
    }
}
