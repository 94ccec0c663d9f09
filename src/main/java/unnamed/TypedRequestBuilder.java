package unnamed;

/**
 * Builder subclass following the same pattern as AppRequestOptions: named typed methods cast
 * inherited results, and the one-letter overrides forward to them.
 */
@SuppressWarnings("unchecked")
public class TypedRequestBuilder<TranscodeType> extends u<TranscodeType> {
    /**
     * Package-private. Instances come from ImageRequestManager.
     */
    TypedRequestBuilder(o glide,
                        v requestManager,
                        Class<TranscodeType> transcodeClass) {
        super(glide, requestManager, transcodeClass);
    }

    public TypedRequestBuilder<TranscodeType> placeholderRes(int resourceId) {
        // When a() is already an AppRequestOptions it is reused. Otherwise a new one is built by
        // applying b, so settings already in b carry over. The result replaces b, and this same
        // builder is returned, not a copy. errorRes, diskCache, withPriority, centerCrop and
        // circleCrop follow the same steps.
        b = (a() instanceof AppRequestOptions ? (AppRequestOptions) a() : new AppRequestOptions().apply(b))
                .placeholderRes(resourceId);
        return this;
    }

    public TypedRequestBuilder<TranscodeType> diskCache(bq value) {
        b = (a() instanceof AppRequestOptions ? (AppRequestOptions) a() : new AppRequestOptions().apply(b))
                .diskCacheStrategy(value);
        return this;
    }

    public TypedRequestBuilder<TranscodeType> withPriority(s priority) {
        b = (a() instanceof AppRequestOptions ? (AppRequestOptions) a() : new AppRequestOptions().apply(b))
                .priority(priority);
        return this;
    }

    @Override
    public u a(float sizeMultiplier) {
        // The float here is a size multiplier for the thumbnail.
        return thumbnail(sizeMultiplier);
    }

    @Override
    public u a(gl listener) {
        return listener(listener);
    }

    @Override
    public u a(gm requestOptions) {
        return apply(requestOptions);
    }

    @Override
    public u a(Object model) {
        return load(model);
    }

    @Override
    public u a(w transitionOptions) {
        return transition(transitionOptions);
    }

    public TypedRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        return (TypedRequestBuilder<TranscodeType>) super.a(sizeMultiplier);
    }

    public TypedRequestBuilder<TranscodeType> errorRes(int resourceId) {
        b = (a() instanceof AppRequestOptions ? (AppRequestOptions) a() : new AppRequestOptions().apply(b))
                .errorRes(resourceId);
        return this;
    }

    public TypedRequestBuilder<TranscodeType> listener(gl<TranscodeType> listener) {
        return (TypedRequestBuilder<TranscodeType>) super.a(listener);
    }

    public TypedRequestBuilder<TranscodeType> apply(gm requestOptions) {
        return (TypedRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    public TypedRequestBuilder<TranscodeType> load(Object model) {
        return (TypedRequestBuilder<TranscodeType>) super.a(model);
    }

    public TypedRequestBuilder<TranscodeType> transition(w<?, ? super TranscodeType> transitionOptions) {
        return (TypedRequestBuilder<TranscodeType>) super.a(transitionOptions);
    }

    @Override
    public u b() {
        return copy();
    }

    public TypedRequestBuilder<TranscodeType> centerCrop() {
        b = (a() instanceof AppRequestOptions ? (AppRequestOptions) a() : new AppRequestOptions().apply(b))
                .centerCrop();
        return this;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy, so a clone keeps the TypedRequestBuilder type.
        return copy();
    }

    public TypedRequestBuilder<TranscodeType> circleCrop() {
        b = (a() instanceof AppRequestOptions ? (AppRequestOptions) a() : new AppRequestOptions().apply(b))
                .circleCrop();
        return this;
    }

    public TypedRequestBuilder<TranscodeType> copy() {
        // The cast holds only while super.b() returns an instance of this class.
        return (TypedRequestBuilder<TranscodeType>) super.b();
    }
}
