/*
 * Glide request manager that hands out TypedRequestBuilder instances and stores its options as
 * AppRequestOptions. The overrides of as and load route the plain RequestManager entry points to
 * asType and loadDrawable, so typed builders come back either way. GlideAppHelper casts Glide.with
 * to this class.
 */
package unnamed;

import android.content.Context;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

public class ImageRequestManager extends RequestManager {

    public ImageRequestManager(Glide glide, com.bumptech.glide.manager.Lifecycle requestTracker,
            com.bumptech.glide.manager.RequestManagerTreeNode treeNode, Context context) {
        super(glide, requestTracker, treeNode, context);
    }

    @Override
    public RequestBuilder as(Class resourceClass) {
        return asType(resourceClass);
    }

    @Override
    public RequestBuilder load(Object model) {
        // Goes to loadDrawable, which calls super.load rather than load, so there is no recursion.
        return loadDrawable(model);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        if (requestOptions instanceof AppRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // Plain options are merged into a fresh AppRequestOptions so later typed calls can
            // cast them; options already of that type are stored as given.
            super.setRequestOptions(new AppRequestOptions().apply(requestOptions));
        }
    }

    public <ResourceType> TypedRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
        return new TypedRequestBuilder<>(glide, this, resourceClass, context);
    }

    @SuppressWarnings("unchecked")
    public TypedRequestBuilder<Drawable> loadDrawable(Object model) {
        // The cast holds only if the inherited load builds its request through as, which here
        // yields a TypedRequestBuilder.
        return (TypedRequestBuilder<Drawable>) super.load(model);
    }



    @SuppressWarnings("unchecked")
    public TypedRequestBuilder<Bitmap> asBitmap() {
        return (TypedRequestBuilder<Bitmap>) super.asBitmap();
    }

    @SuppressWarnings("unchecked")
    public TypedRequestBuilder<Drawable> asDrawable() {
        return (TypedRequestBuilder<Drawable>) super.asDrawable();
    }
}
