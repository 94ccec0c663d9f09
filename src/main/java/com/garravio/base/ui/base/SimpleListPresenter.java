/*
 * Loads a paged list for a PageListView by subscribing to the Observable a subclass returns from
 * getDataSource, which is fetched again for each refresh and each next page. A refresh runs
 * through the loading transformer, with the presenter as lifecycle callbacks, and hands results to
 * onResultReceived. A next page skips that transformer and hands results to onPageLoaded. On both
 * paths errors go to the view's error handler, and each subscription is added to the view's
 * disposables.
 */
package com.garravio.base.ui.base;

import java.util.HashMap;

import com.dalmezo.ui.LifecycleCallbacks;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PagedResponse;
import unnamed.RxUtils;

/**
 * Paged list presenter whose first load and later pages both come from the one Observable that
 * getDataSource returns.
 */
public abstract class SimpleListPresenter
        <Res extends PagedResponse,
                V extends PageListView>
        extends PageListPresenter<Res, V> {

    /**
     * clearViewCache empties it when it is non-null.
     */
    private HashMap cache;

    public abstract Observable<Res> getDataSource();

    @Override
    public void clearViewCache() {
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public final void refresh() {
        super.refresh();
        Observable<Res> dataSource = getDataSource();
        if (dataSource != null) {
            // The cast needs the concrete presenter to implement LifecycleCallbacks; otherwise it
            // throws ClassCastException.
            Observable composed = dataSource.compose(RxUtils.loadingTransformer((LifecycleCallbacks) this));
            if (composed != null) {
                Disposable subscription = composed.subscribe((Consumer) new Consumer() {
                    public final void handle(Res it) {
                        SimpleListPresenter<Res, V> simpleListPresenter = SimpleListPresenter.this;
                        // Throws on a null result, before onResultReceived is called.
                        Intrinsics.checkExpressionValueIsNotNull(it, "it");
                        simpleListPresenter.onResultReceived(it);
                    }

                    @Override
                    public void accept(Object o) {
                        this.handle((Res) o);
                    }
                }, (Consumer) new Consumer() {
                    public final void handleError(Throwable it) throws Exception {
                        SimpleListPresenter.this.getMvpView().getErrorHandler().accept(it);
                    }

                    @Override
                    public void accept(Object o) throws Exception {
                        this.handleError((Throwable) o);
                    }
                });
                if (subscription != null) {
                    // Registered with the view so this subscription is disposed along with the
                    // view's other subscriptions.
                    RxUtils.addSubscription(subscription, getMvpView().getDisposables());
                }
            }
        }
    }

    @Override
    public final void loadNextPage() {
        Observable<Res> dataSource = getDataSource();
        if (dataSource != null) {
            Disposable subscription = dataSource.subscribe((Consumer) new Consumer() {
                public final void handle(Res it) {
                    SimpleListPresenter<Res, V> simpleListPresenter = SimpleListPresenter.this;
                    Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    simpleListPresenter.onPageLoaded(it);
                }

                @Override
                public void accept(Object o) {
                    this.handle((Res) o);
                }
            }, (Consumer) new Consumer() {
                public final void handleError(Throwable it) throws Exception {
                    SimpleListPresenter.this.getMvpView().getErrorHandler().accept(it);
                    // Clears the loading flag that the scroll listener set, so scrolling can
                    // request the failed page again.
                    SimpleListPresenter.this.getMvpView().setLoading(false);
                }

                @Override
                public void accept(Object o) throws Exception {
                    this.handleError((Throwable) o);
                }
            });
            if (subscription != null) {
                RxUtils.addSubscription(subscription, getMvpView().getDisposables());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }
}
