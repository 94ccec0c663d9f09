/*
 * Collects a queue of per-item comments and sends them as one order comment. loadComments takes
 * the head of the list, and processComment turns it into an OrderGoodsComment, uploading its
 * images first when it has any, then recurses. Once the list is empty, submitComments posts
 * goodsComments with orderId. setupRefresh sets orderId from the "order_id" argument. The caller's
 * list is consumed in place, and goodsComments builds up across the recursion until a forced load
 * or a refresh clears it.
 */
package com.valrelix.fransnana.ui.comment;

import android.os.Bundle;
import android.text.TextUtils;

import com.valrelix.fransnana.data.dto.db.AddComment;
import com.garravio.base.ui.base.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiRepository;
import unnamed.BaseResponse;
import unnamed.UiExtensionsKt;
import kotlin.collections.CollectionsKt;
import io.reactivex.Observable;
import unnamed.OrderGoodsComment;
import unnamed.RxUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import kotlin.text.StringsKt;

public final class AddCommentPresenter extends BasePresenter<AddCommentView> {

    /**
     * Stays 0 when there are no arguments, and then processComment drops every entry.
     */
    private long orderId;
    /**
     * Holds the converted comments in the order the input list is consumed.
     */
    private List<OrderGoodsComment> goodsComments = new ArrayList<>();

    /**
     * Handles one entry per call, and processComment calls back with forceUpdate false so the
     * collected list is kept. For example, three entries give three passes, then the empty list
     * triggers a single submission.
     */
    public final void loadComments(List<AddComment> comments, boolean forceUpdate) {
        if (forceUpdate) {
            goodsComments.clear();
        }
        if (UiExtensionsKt.isNullOrEmpty(comments)) {
            submitComments();
        } else {
            processComment(comments);
        }
    }

    private void submitComments() {
        // On success the view is notified; a failure goes to SubmitErrorRef, which only reports
        // it.
        Observable<BaseResponse> request = ApiRepository.INSTANCE.addOrderComment(orderId, goodsComments);
        RxUtils.addSubscription(
                request.compose(RxUtils.loadingTransformer(this))
                        .subscribe(res -> getMvpView().onCommentsSubmitted(), new FunctionConsumer(SubmitErrorRef.INSTANCE)),
                getMvpView().getDisposables()
        );
    }

    private void processComment(List<AddComment> comments) {
        showProgress();
        AddComment comment = CollectionsKt.firstOrNull(comments);

        // With no order id or a null head, the entry is removed without producing a comment.
        if (orderId == 0 || comment == null) {
            comments.remove(0);
            loadComments(comments, false);
        } else if (TextUtils.isEmpty(comment.getImg())) {
            // Kotlin default-argument constructor: mask 48 leaves the last two parameters at their defaults
            goodsComments.add(new OrderGoodsComment(comment.getOrderGoodsId(), comment.getContent(), CollectionsKt.emptyList(), comment.getScores(), 0, 0, 48, null));
            comments.remove(0);
            loadComments(comments, false);
        } else {
            List<File> files = new ArrayList<>();
            // Splits the comma-separated img string with no limit, so "a.jpg,b.jpg" yields two
            // files.
            for (String path : (Iterable<String>) CollectionsKt.toList(StringsKt.split(comment.getImg(), new String[]{","}, false, 0))) {
                files.add(new File(path));
            }
            // Files are uploaded in order on the io scheduler, and the returned URLs are collected
            // into a fresh list that is delivered on the main thread. If an upload fails,
            // ImageErrorRef reports it and loadComments is never called again, so nothing is
            // submitted.
            Single<List<String>> uploadStream = Observable.fromIterable(files)
                    .map(ImageUploadFunction.INSTANCE)
                    .collect(EmptyStringListSupplier.INSTANCE, AppendStringAccumulator.INSTANCE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            RxUtils.addSubscription(
                    uploadStream.subscribe(
                            list -> {
                                // The next entry starts only after every image of this one is
                                // uploaded, so entries are processed strictly one after another.
                                goodsComments.add(new OrderGoodsComment(comment.getOrderGoodsId(), comment.getContent(), list, comment.getScores(), 0, 0, 48, null));
                                comments.remove(0);
                                loadComments(comments, false);
                            },
                            new FunctionConsumer(ImageErrorRef.INSTANCE)
                    ),
                    getMvpView().getDisposables()
            );
        }
    }

    @Override
    public void setupRefresh() {
        super.setupRefresh();
        Bundle args = getArguments();
        orderId = args != null ? args.getLong("order_id") : 0L;
        // Starts a new batch, so comments from an earlier pass are not submitted again.
        goodsComments.clear();
    }

}
