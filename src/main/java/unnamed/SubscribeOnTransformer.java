/*
 * Moves the subscription of any upstream Observable onto RxJava's io scheduler. One stateless
 * shared instance is reused by applySchedulers for every call.
 */
package unnamed;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.ObservableTransformer;

import io.reactivex.ObservableSource;

import io.reactivex.Observable;

final class SubscribeOnTransformer<Upstream, Downstream> implements ObservableTransformer {
    public static final SubscribeOnTransformer INSTANCE = new SubscribeOnTransformer();

    SubscribeOnTransformer() {
    }

    @Override
    public ObservableSource apply(Observable upstream) {
        return (ObservableSource) subscribeOnIo(upstream);
    }

    public final Observable subscribeOnIo(Observable upstream) {
        return upstream.subscribeOn(Schedulers.io());
    }
}
