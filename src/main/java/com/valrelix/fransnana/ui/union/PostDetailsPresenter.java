/*
 * Loads one topic by id and shows it as a single-item list. setupRefresh must run first: it reads
 * the id, wires the error-view retry button to refresh, and queues the first load. Each refresh
 * fetches the topic with a loading transformer and ties the subscription to the view's
 * disposables. Errors go to PostDetailsErrorAction.
 */
package com.valrelix.fransnana.ui.union;

import android.os.Bundle;
import android.view.View;

import com.garravio.base.ui.base.BaseListPresenter;

import java.util.HashMap;

import unnamed.ApiRepository;
import kotlin.collections.CollectionsKt;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RxUtils;
import unnamed.StatusViewController;
import unnamed.TopicDetail;
import kotlin.Unit;

public final class PostDetailsPresenter extends
        BaseListPresenter<TopicDetail, PostDetailsFragment> {

    /**
     * Read from the "id" argument in setupRefresh; until then it is 0, so refresh must not run
     * earlier.
     */
    private long postId;

    @Override
    public void clearViewCache() {
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void refresh() {
        // Registering with getDisposables links this request to the view's disposable set rather
        // than leaving it free-standing.
        RxUtils.addSubscription(ApiRepository.INSTANCE.fetchPlatform(postId)
                .compose(RxUtils.<TopicDetail>loadingTransformer(this))
                .subscribe(new Consumer<TopicDetail>() {
                    @Override
                    public void accept(TopicDetail topic) {
                        // Clearing before adding keeps the list at exactly one item, the latest
                        // topic, however many times refresh runs.
                        getMvpView().getList().clear();
                        getMvpView().getList().addAll(CollectionsKt.listOf(topic));
                        getMvpView().notifyDataChanged();
                        getMvpView().showContent();
                    }
                }, new UnionActionConsumer(PostDetailsErrorAction.INSTANCE)), getMvpView().getDisposables());
    }

    @Override
    public void setupRefresh() {
        super.setupRefresh();
        Bundle extra = getArguments();
        if (extra == null) {
            // Arguments are required; without them this throws Kotlin's null-pointer exception
            // before the id is read.
            Intrinsics.throwNpe();
        }
        postId = extra.getLong("id");
        getMvpView().getStatusView().setErrorRetryListener(new StatusViewController.OnRetryListener() {
            @Override
            public void onRetry(View view) {
                refresh();
            }
        });
        // Posting delays the first load until the swipe layout's message queue runs it, after
        // setupRefresh has returned.
        getMvpView().getSwipeRefreshLayout().post(this::refresh);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public static final PostDetailsFragment getFragment(PostDetailsPresenter presenter) {
        return presenter.getMvpView();
    }

    private HashMap cache;
}
