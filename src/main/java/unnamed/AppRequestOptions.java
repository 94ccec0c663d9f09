/*
 * Glide request options whose setters return AppRequestOptions, so ImageRequestManager and
 * TypedRequestBuilder can keep a chain typed after converting plain options with apply. The
 * inherited setters placeholder, override, format, set, transform with a class, and error are
 * overridden. Each forwards to a renamed typed method, and that method calls the super version.
 * That split must stay: calling the unqualified inherited name there would reach the override
 * again and recurse without end. clone and copy follow the same split.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.Bitmap;

/**
 * Options subclass with named, typed methods. Each named method calls the inherited method and
 * casts the result. Each inherited method whose name differs forwards to the named method, so chained
 * calls through either API keep returning AppRequestOptions.
 */
public final class AppRequestOptions extends RequestOptions {

    /**
     * Calls the inherited clone directly, not this.clone, which is overridden to call copy; the
     * cast assumes the inherited clone returns an instance of this class.
     */
    public AppRequestOptions copy() {
        return (AppRequestOptions) super.clone();
    }

    public AppRequestOptions dontTransform() {
        return (AppRequestOptions) super.dontTransform();
    }

    public AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }

    public AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    public AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    public AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    public AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.fitCenter();
    }

    public AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.circleCrop();
    }

    public AppRequestOptions centerInside() {
        return (AppRequestOptions) super.centerInside();
    }

    public AppRequestOptions lock() {
        return (AppRequestOptions) super.lock();
    }

    @Override
    public RequestOptions placeholder(int resourceId) {
        // Reaches super.placeholder through placeholderRes, so a call typed as RequestOptions
        // still returns this subclass at runtime.
        return placeholderRes(resourceId);
    }

    @Override
    public RequestOptions override(int width, int height) {
        return overrideSize(width, height);
    }

    @Override
    public RequestOptions format(DecodeFormat format) {
        return decodeFormat(format);
    }

    /**
     * The RequestOptions signature is untyped, so the option-value pairing is only checked in setOption.
     */
    @Override
    public RequestOptions set(Option option, Object value) {
        return setOption(option, value);
    }

    @Override
    public RequestOptions transform(Class resourceClass, Transformation transformation) {
        // The raw Class and Transformation from the inherited signature pass unchecked into the
        // generic transformFor.
        return transformFor(resourceClass, transformation);
    }

    @Override
    public RequestOptions error(int resourceId) {
        return errorRes(resourceId);
    }

    public AppRequestOptions sizeMultiplier(float multiplier) {
        return (AppRequestOptions) super.sizeMultiplier(multiplier);
    }

    public AppRequestOptions overrideSize(int width, int height) {
        // Named overrideSize because override is taken by the forwarding override; it must call
        // super.override, not override, or the two would loop.
        return (AppRequestOptions) super.override(width, height);
    }

    public AppRequestOptions decodeFormat(DecodeFormat format) {
        return (AppRequestOptions) super.format(format);
    }

    /**
     * Generic, so a value of the wrong type for the option fails to compile here, though not
     * through the RequestOptions override.
     */
    public <T> AppRequestOptions setOption(Option<T> option, T value) {
        return (AppRequestOptions) super.set(option, value);
    }

    public AppRequestOptions downsample(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    public AppRequestOptions apply(RequestOptions options) {
        // Merges another options object into this one; ImageRequestManager and TypedRequestBuilder
        // call it on a fresh instance to turn plain RequestOptions into this type while keeping
        // their settings.
        return (AppRequestOptions) super.apply(options);
    }

    public <T> AppRequestOptions transformFor(Class<T> resourceClass, Transformation<T> transformation) {
        return (AppRequestOptions) super.transform(resourceClass, transformation);
    }

    public AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    public AppRequestOptions skipMemoryCache(boolean flag) {
        return (AppRequestOptions) super.skipMemoryCache(flag);
    }

    public AppRequestOptions placeholderRes(int resourceId) {
        return (AppRequestOptions) super.placeholder(resourceId);
    }

    public AppRequestOptions signature(Key key) {
        return (AppRequestOptions) super.signature(key);
    }

    public AppRequestOptions transform(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    public AppRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    public AppRequestOptions decode(Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @Override
    public AppRequestOptions clone() {
        // Routes through copy, which calls super.clone; if copy called clone instead, the two
        // would recurse.
        return copy();
    }

    public AppRequestOptions errorRes(int resourceId) {
        // Calls super.error because error itself is overridden to forward here.
        return (AppRequestOptions) super.error(resourceId);
    }

    public AppRequestOptions optionalTransform(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.optionalTransform(transformation);
    }

}
