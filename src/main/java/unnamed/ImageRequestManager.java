package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

public class ImageRequestManager extends v {

    public ImageRequestManager(o glide, com.bumptech.glide.manager.h requestTracker,
            com.bumptech.glide.manager.l treeNode) {
        super(glide, requestTracker, treeNode);
    }

    @Override
    public u a(Class resourceClass) {
        return asType(resourceClass);
    }

    @Override
    public u a(Object model) {
        return loadDrawable(model);
    }

    /**
     * Any other gm is wrapped by applying it to a new AppRequestOptions. This keeps the stored
     * options at the subclass type the typed builders look for.
     */
    @Override
    protected void a(@NonNull gm requestOptions) {
        if (requestOptions instanceof AppRequestOptions) {
            super.a(requestOptions);
        } else {
            super.a(new AppRequestOptions().apply(requestOptions));
        }
    }

    public <ResourceType> TypedRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
        // Built directly instead of through the inherited call, so the result is always a
        // TypedRequestBuilder.
        return new TypedRequestBuilder<>(a, this, resourceClass);
    }

    @SuppressWarnings("unchecked")
    public TypedRequestBuilder<Drawable> loadDrawable(Object model) {
        // The cast assumes the inherited load returns a TypedRequestBuilder.
        return (TypedRequestBuilder<Drawable>) super.a(model);
    }

    @Override
    public u g() {
        return asBitmap();
    }

    @Override
    public u h() {
        return asDrawable();
    }

    @SuppressWarnings("unchecked")
    public TypedRequestBuilder<Bitmap> asBitmap() {
        return (TypedRequestBuilder<Bitmap>) super.g();
    }

    @SuppressWarnings("unchecked")
    public TypedRequestBuilder<Drawable> asDrawable() {
        return (TypedRequestBuilder<Drawable>) super.h();
    }
}
