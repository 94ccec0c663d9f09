package unnamed;

import android.app.ActivityManager;
import android.content.Context;

public class MemoryAwareDecodeOptions extends fx {

    @Override
    public void a(Context context, p builder) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // If the service is unavailable, the builder is left unchanged.
        if (activityManager != null) {
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memInfo);

            // Under low memory, bitmaps prefer RGB_565 at 2 bytes per pixel instead of 4 for
            // ARGB_8888. A 1000x1000 image then takes 2 MB instead of 4 MB.
            builder.a(memInfo.lowMemory ? ag.PREFER_RGB_565 : ag.PREFER_ARGB_8888);
        }
    }

    @Override
    public boolean c() {
        return false;
    }
}
