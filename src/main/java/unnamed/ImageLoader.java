/*
 * Singleton that loads images into ImageViews through ImageRequestManager and TypedRequestBuilder.
 * loadUrl and loadUrlWithListener skip null or empty urls and need non-null placeholder and error
 * resource ids. loadUrl$default fills those ids from masked defaults. loadFile loads a local path
 * with a 200 ms cross-fade.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;

import com.valrelix.fransnana.R;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;

public final class ImageLoader {

    public static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    private ImageRequestManager requestManager(Context context) {
        return GlideAppHelper.glideApp(context);
    }

    public static void loadUrl$default(ImageLoader loader, Context context, ImageView imageView, String url, Integer placeholder, Integer error, RequestListener callback, int mask, Object marker) {
        // Bit 8 marks placeholder as omitted; bits 16 and 32 do the same for error and callback.
        if ((mask & 8) != 0) {
            placeholder = Integer.valueOf(R.drawable.defE2);
        }

        if ((mask & 16) != 0) {
            error = Integer.valueOf(R.drawable.defE2);
        }

        if ((mask & 32) != 0) {
            callback = null;
        }

        loader.loadUrlWithListener(context, imageView, url, placeholder, error, callback);
    }

    /**
     * Kotlin's three-argument form, ImageLoader.loadUrl(ctx, iv, url): loadUrl$default with the
     * default placeholder and error and no listener.
     */
    public static void loadUrl(Context context, ImageView imageView, String url) {
        // Mask 56 is 8+16+32, so both resources become defE2 and the listener is null.
        loadUrl$default(INSTANCE, context, imageView, url, null, null, null, 56, null);
    }

    public final void loadFile(Context context, ImageView imageView, File localFile) {
        requestManager(context).loadDrawable(localFile.getAbsolutePath()).transition((TransitionOptions) new DrawableTransitionOptions().crossFade(200)).withPriority(Priority.HIGH).into(imageView);
    }

    public final void loadUrl(Context context, ImageView imageView, String url, Integer placeholder, Integer error) {
        // A null or empty url returns before any request is made, so the ImageView keeps what it
        // already shows.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        TypedRequestBuilder<Drawable> request = requestManager(context).loadDrawable(url);
        if (placeholder == null) {
            // A null placeholder or error id throws a NullPointerException, so direct callers must
            // pass both.
            Intrinsics.throwNpe();
        }
        TypedRequestBuilder<Drawable> withPlaceholder = request.placeholderRes(placeholder.intValue());
        if (error == null) {
            Intrinsics.throwNpe();
        }
        // Unlike loadUrlWithListener, this path also applies centerCrop before circleCrop and uses
        // high priority.
        withPlaceholder.errorRes(error.intValue()).diskCache(DiskCacheStrategy.AUTOMATIC).centerCrop().circleCrop().withPriority(Priority.HIGH).into(imageView);
    }

    public final void loadUrlWithListener(Context context, ImageView imageView, String url, Integer placeholder, Integer error, RequestListener<Drawable> callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The listener is attached first; a null one coming from loadUrl$default is passed through
        // as is.
        TypedRequestBuilder<Drawable> request = requestManager(context).loadDrawable(url).listener(callback);
        if (placeholder == null) {
            Intrinsics.throwNpe();
        }
        TypedRequestBuilder<Drawable> withPlaceholder = request.placeholderRes(placeholder.intValue());
        if (error == null) {
            Intrinsics.throwNpe();
        }
        withPlaceholder.errorRes(error.intValue()).diskCache(DiskCacheStrategy.AUTOMATIC).circleCrop().into(imageView);
    }
}
