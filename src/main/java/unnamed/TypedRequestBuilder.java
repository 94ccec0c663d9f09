/*
 * Glide request builder whose chainable calls return TypedRequestBuilder;
 * ImageRequestManager.asType creates it and ImageLoader uses it. thumbnail, listener, apply, load,
 * transition and copy cast the result of their inherited counterpart. placeholderRes, diskCache,
 * withPriority, errorRes, centerCrop and circleCrop instead edit the options as AppRequestOptions
 * and return this builder, so a chain like loadDrawable(url).placeholderRes(p).errorRes(e) stays
 * on one builder.
 */
package unnamed;

import android.content.Context;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Builder subclass following the same pattern as AppRequestOptions: named typed methods cast
 * inherited results.
 */
@SuppressWarnings("unchecked")
public class TypedRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Package-private, so code outside this package gets builders from ImageRequestManager.asType.
     */
    TypedRequestBuilder(Glide glide,
                        RequestManager requestManager,
                        Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public TypedRequestBuilder<TranscodeType> placeholderRes(int resourceId) {
        // When getMutableOptions() is already an AppRequestOptions it is reused, else one is built by
        // applying requestOptions, whose settings carry over. The result replaces it, and this same
        // builder is returned, not a copy. errorRes, diskCache, withPriority, centerCrop and
        // circleCrop follow the same steps.
        requestOptions = (getMutableOptions() instanceof AppRequestOptions ? (AppRequestOptions) getMutableOptions() : new AppRequestOptions().apply(requestOptions))
                .placeholderRes(resourceId);
        return this;
    }

    public TypedRequestBuilder<TranscodeType> diskCache(DiskCacheStrategy value) {
        requestOptions = (getMutableOptions() instanceof AppRequestOptions ? (AppRequestOptions) getMutableOptions() : new AppRequestOptions().apply(requestOptions))
                .diskCacheStrategy(value);
        return this;
    }

    public TypedRequestBuilder<TranscodeType> withPriority(Priority priority) {
        requestOptions = (getMutableOptions() instanceof AppRequestOptions ? (AppRequestOptions) getMutableOptions() : new AppRequestOptions().apply(requestOptions))
                .priority(priority);
        return this;
    }

    public TypedRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        // Requests the same model scaled by sizeMultiplier, for example 0.25 for a quarter-size
        // preview.
        return (TypedRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    public TypedRequestBuilder<TranscodeType> errorRes(int resourceId) {
        requestOptions = (getMutableOptions() instanceof AppRequestOptions ? (AppRequestOptions) getMutableOptions() : new AppRequestOptions().apply(requestOptions))
                .errorRes(resourceId);
        return this;
    }

    public TypedRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        // Typed as RequestListener<TranscodeType>, so a Drawable builder accepts only a Drawable
        // listener, as loadUrlWithListener passes.
        return (TypedRequestBuilder<TranscodeType>) super.listener(listener);
    }

    public TypedRequestBuilder<TranscodeType> apply(RequestOptions requestOptions) {
        // After the inherited apply, requestOptions may be plain RequestOptions again; the next
        // placeholderRes-style call then wraps it in a new AppRequestOptions.
        return (TypedRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    public TypedRequestBuilder<TranscodeType> load(Object model) {
        return (TypedRequestBuilder<TranscodeType>) super.load(model);
    }

    public TypedRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // The wildcard accepts transition options for TranscodeType or a supertype, such as the
        // DrawableTransitionOptions used by ImageLoader.loadFile.
        return (TypedRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    public TypedRequestBuilder<TranscodeType> centerCrop() {
        requestOptions = (getMutableOptions() instanceof AppRequestOptions ? (AppRequestOptions) getMutableOptions() : new AppRequestOptions().apply(requestOptions))
                .centerCrop();
        return this;
    }

    @Override
    public TypedRequestBuilder<TranscodeType> clone() {
        // Delegates to copy, which calls super.clone directly; if copy called clone instead, the
        // two would loop.
        return copy();
    }

    public TypedRequestBuilder<TranscodeType> circleCrop() {
        requestOptions = (getMutableOptions() instanceof AppRequestOptions ? (AppRequestOptions) getMutableOptions() : new AppRequestOptions().apply(requestOptions))
                .circleCrop();
        return this;
    }

    public TypedRequestBuilder<TranscodeType> copy() {
        // The cast holds only while super.clone() returns an instance of this class.
        return (TypedRequestBuilder<TranscodeType>) super.clone();
    }
}
