/*
 * Glide RequestManagerFactory that answers each build call with a new ImageRequestManager, passing
 * glide, lifecycle, tree node and context through unchanged.
 */
package unnamed;

import android.content.Context;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public final class RequestManagerFactoryImpl implements RequestManagerRetriever.RequestManagerFactory {

    /**
     * Creates a fresh instance on every call; nothing is cached here.
     */
    @Override
    public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {
        return new ImageRequestManager(glide, lifecycle, requestManagerTreeNode, context);
    }
}
