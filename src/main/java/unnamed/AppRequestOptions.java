package unnamed;

import android.graphics.Bitmap;

/**
 * Options subclass with named, typed methods. Each named method calls the inherited one-letter
 * method and casts the result. Each one-letter override forwards to the named method, so chained
 * calls through either API keep returning AppRequestOptions.
 */
public final class AppRequestOptions extends gm {

    public AppRequestOptions copy() {
        // The cast holds only while the inherited copy keeps this runtime class.
        return (AppRequestOptions) super.a();
    }

    public AppRequestOptions dontTransform() {
        return (AppRequestOptions) super.e();
    }

    public AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.f();
    }

    public AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.g();
    }

    public AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.h();
    }

    public AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.i();
    }

    public AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.j();
    }

    public AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.k();
    }

    public AppRequestOptions centerInside() {
        return (AppRequestOptions) super.l();
    }

    public AppRequestOptions lock() {
        return (AppRequestOptions) super.m();
    }

    /**
     * The overrides call the named methods, and those call super directly. This avoids recursion
     * between the two sets.
     */
    @Override
    public gm a() {
        return copy();
    }

    @Override
    public gm a(float multiplier) {
        return sizeMultiplier(multiplier);
    }

    /**
     * a(int) is the placeholder and b(int) the error resource. Swapping them changes which image
     * shows while loading and which shows on failure.
     */
    @Override
    public gm a(int resourceId) {
        return placeholderRes(resourceId);
    }

    @Override
    public gm a(int width, int height) {
        return overrideSize(width, height);
    }

    @Override
    public gm a(ag format) {
        return decodeFormat(format);
    }

    /**
     * The gm signature is untyped, so the option-value pairing is only checked in setOption.
     */
    @Override
    public gm a(an option, Object value) {
        return setOption(option, value);
    }

    /**
     * a(ar) maps to transform and b(ar) to optionalTransform. Both take ar<Bitmap>, so only the
     * method letter tells them apart.
     */
    @Override
    public gm a(ar transformation) {
        return transform(transformation);
    }

    @Override
    public gm a(eu strategy) {
        return downsample(strategy);
    }

    @Override
    public gm a(gm options) {
        return apply(options);
    }

    @Override
    public gm a(Class resourceClass, ar transformation) {
        return transformFor(resourceClass, transformation);
    }

    @Override
    public gm a(s priority) {
        return priority(priority);
    }

    @Override
    public gm a(boolean flag) {
        return skipMemoryCache(flag);
    }

    @Override
    public gm b(int resourceId) {
        return errorRes(resourceId);
    }

    @Override
    public gm b(am key) {
        return signature(key);
    }

    @Override
    public gm b(ar transformation) {
        return optionalTransform(transformation);
    }

    @Override
    public gm b(bq strategy) {
        return diskCacheStrategy(strategy);
    }

    @Override
    public gm b(Class resourceClass) {
        return decode(resourceClass);
    }

    public AppRequestOptions sizeMultiplier(float multiplier) {
        return (AppRequestOptions) super.a(multiplier);
    }

    public AppRequestOptions overrideSize(int width, int height) {
        return (AppRequestOptions) super.a(width, height);
    }

    public AppRequestOptions decodeFormat(ag format) {
        return (AppRequestOptions) super.a(format);
    }

    /**
     * Generic, so a value of the wrong type for the option fails to compile here, though not
     * through the gm override.
     */
    public <T> AppRequestOptions setOption(an<T> option, T value) {
        return (AppRequestOptions) super.a(option, value);
    }

    public AppRequestOptions downsample(eu strategy) {
        return (AppRequestOptions) super.a(strategy);
    }

    public AppRequestOptions apply(gm options) {
        return (AppRequestOptions) super.a(options);
    }

    public <T> AppRequestOptions transformFor(Class<T> resourceClass, ar<T> transformation) {
        return (AppRequestOptions) super.a(resourceClass, transformation);
    }

    public AppRequestOptions priority(s priority) {
        return (AppRequestOptions) super.a(priority);
    }

    public AppRequestOptions skipMemoryCache(boolean flag) {
        return (AppRequestOptions) super.a(flag);
    }

    public AppRequestOptions placeholderRes(int resourceId) {
        return (AppRequestOptions) super.a(resourceId);
    }

    public AppRequestOptions signature(am key) {
        return (AppRequestOptions) super.b(key);
    }

    public AppRequestOptions transform(ar<Bitmap> transformation) {
        return (AppRequestOptions) super.a(transformation);
    }

    public AppRequestOptions diskCacheStrategy(bq strategy) {
        return (AppRequestOptions) super.b(strategy);
    }

    public AppRequestOptions decode(Class<?> resourceClass) {
        return (AppRequestOptions) super.b(resourceClass);
    }

    /**
     * Delegates to copy, so a clone is an AppRequestOptions.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public AppRequestOptions errorRes(int resourceId) {
        return (AppRequestOptions) super.b(resourceId);
    }

    public AppRequestOptions optionalTransform(ar<Bitmap> transformation) {
        return (AppRequestOptions) super.b(transformation);
    }

    @Override
    public gm e() {
        return dontTransform();
    }

    @Override
    public gm f() {
        return dontAnimate();
    }

    @Override
    public gm g() {
        return optionalCenterCrop();
    }

    @Override
    public gm h() {
        return optionalFitCenter();
    }

    @Override
    public gm i() {
        return centerCrop();
    }

    @Override
    public gm j() {
        return fitCenter();
    }

    @Override
    public gm k() {
        return circleCrop();
    }

    @Override
    public gm l() {
        return centerInside();
    }

    @Override
    public gm m() {
        return lock();
    }

}
