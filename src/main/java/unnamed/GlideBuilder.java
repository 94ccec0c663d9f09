/*
 * Assembles a Glide instance, filling every component not set beforehand with a default. The
 * bitmap pool, array pool and memory cache are sized by a MemorySizeCalculator, so that calculator
 * is created before them. The engine is built last from the memory cache, the disk cache factory
 * and the executors. Only the decode format and the request manager factory can be set here;
 * everything else takes its default.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;

public final class GlideBuilder {
    private Engine engine;
    private BitmapPool bitmapPool;
    private ArrayPool arrayPool;
    private MemoryCache memoryCache;
    private DiskCache.Factory diskCacheFactory;
    private MemorySizeCalculator memorySizeCalculator;
    private com.bumptech.glide.manager.ConnectivityMonitorFactory connectivityMonitorFactory;
    private GlideExecutor sourceExecutor;
    private GlideExecutor diskCacheExecutor;
    private int logLevel;
    private RequestOptions defaultRequestOptions;
    @Nullable
    private com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory requestManagerFactory;

    public GlideBuilder() {
        this.logLevel = 4;
        this.defaultRequestOptions = new RequestOptions();
    }

    /**
     * Each missing component is created here and kept in its field, so a second build reuses the
     * same engine, pools and caches. Only the RequestManagerRetriever is new on each call.
     */
    public Glide build(Context context) {
        if (sourceExecutor == null) {
            sourceExecutor = GlideExecutor.b();
        }
        if (diskCacheExecutor == null) {
            diskCacheExecutor = GlideExecutor.a();
        }
        // Must come before the pool and cache blocks below, which all read their sizes from it.
        if (this.memorySizeCalculator == null) {
            this.memorySizeCalculator = new MemorySizeCalculator.Builder(context).a();
        }
        if (this.connectivityMonitorFactory == null) {
            this.connectivityMonitorFactory = new com.bumptech.glide.manager.DefaultConnectivityMonitorFactory();
        }
        int bitmapPoolSize;
        if (this.bitmapPool == null) {
            bitmapPoolSize = this.memorySizeCalculator.b();
            this.bitmapPool = new LruBitmapPool(bitmapPoolSize);
        }
        if (this.arrayPool == null) {
            this.arrayPool = new LruArrayPool(this.memorySizeCalculator.c());
        }
        if (this.memoryCache == null) {
            this.memoryCache = new LruResourceCache(this.memorySizeCalculator.a());
        }
        if (this.diskCacheFactory == null) {
            this.diskCacheFactory = new InternalCacheDiskCacheFactory(context);
        }
        // Created after the memory cache, the disk cache factory and both executors, since it
        // takes all of them.
        if (this.engine == null) {
            this.engine = new Engine(this.memoryCache, this.diskCacheFactory, diskCacheExecutor, sourceExecutor, GlideExecutor.c());
        }
        com.bumptech.glide.manager.RequestManagerRetriever requestManagerRetriever = new com.bumptech.glide.manager.RequestManagerRetriever(requestManagerFactory);
        return new Glide(context, this.engine, this.memoryCache, this.bitmapPool, this.arrayPool, requestManagerRetriever, this.connectivityMonitorFactory, this.logLevel, this.defaultRequestOptions.l());
    }

    @Deprecated
    public GlideBuilder setDecodeFormat(DecodeFormat decodeFormat) {
        this.defaultRequestOptions.a(new RequestOptions().a(decodeFormat));
        return this;
    }

    /**
     * Package-private; null is allowed and is handed to RequestManagerRetriever as is.
     */
    GlideBuilder setRequestManagerFactory(@Nullable com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory requestManagerFactory) {
        this.requestManagerFactory = requestManagerFactory;
        return this;
    }
}
