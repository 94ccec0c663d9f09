/*
 * Glide module that picks the default decode format once, when Glide is built: RGB_565 if the
 * system reports low memory at that moment, otherwise ARGB_8888.
 */
package unnamed;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import android.app.ActivityManager;
import android.content.Context;

public class MemoryAwareDecodeOptions extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // With no ActivityManager, the builder's defaults are left alone.
        if (activityManager != null) {
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memInfo);

            // RGB_565 uses 2 bytes per pixel instead of 4, so 1000x1000 pixels take about 2 MB
            // rather than 4 MB.
            builder.setDefaultRequestOptions(new RequestOptions().format(memInfo.lowMemory ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888));
        }
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
