/*
 * Returns Glide.with(context) cast to ImageRequestManager; any other manager type throws
 * ClassCastException.
 */
package unnamed;

import com.bumptech.glide.Glide;

import android.content.Context;

public final class GlideAppHelper {
    public static ImageRequestManager glideApp(Context context) {
        return (ImageRequestManager) Glide.with(context);
    }
}
