package unnamed;

import com.bumptech.glide.manager.h;
import com.bumptech.glide.manager.k;
import com.bumptech.glide.manager.l;

final class RequestManagerFactoryImpl implements k.a {

    @Override
    public v a(o glide, h lifecycle, l requestManagerTreeNode) {
        // Each call builds a new ImageRequestManager; nothing is kept or reused here.
        return new ImageRequestManager(glide, lifecycle, requestManagerTreeNode);
    }
}
