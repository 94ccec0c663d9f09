/*
 * Shows topic items one at a time in a TextSwitcher, moving to the next item on an RxJava timer
 * and reporting clicks on the item shown. setItems fills the shared list. startAutoSwitch shows
 * index 0, then on each timer tick moves currentIndex forward, wrapping to the start, and calls
 * showItem. Each showItem sets the text and installs a new ClickHandler bound to that index, which
 * passes the item's name and id to the registered callback. The timer's subscription is held in
 * disposables, which dispose and any later startAutoSwitch clear.
 */
package com.garravio.base.ui.widgets;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import org.jetbrains.anko.Sdk15ListenersKt;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.valrelix.fransnana.R;
import unnamed.RxUtils;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.TopicListResponse;
import kotlin.Unit;

/**
 *@Description:<自动轮播的文字切换组件>
 */
public final class AutoTextSwitcher extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public interface ItemClickCallback {
        /**
         * Receives the view's context, the topic name, and the topic id converted with
         * String.valueOf.
         */
        void onItemClick(Context context, String name, String id);
    }
    
    private ItemClickCallback itemClickCallback;
    private final List<TopicListResponse.TopicItem> items = new ArrayList<>();
    /**
     * Index into items of the entry currently shown; startAutoSwitch resets it to 0 and each timer
     * tick advances it.
     */
    private int currentIndex;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public AutoTextSwitcher(Context context) {
        this(context,null);
    }

    public AutoTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The factory supplies the child TextViews that every later setText call writes into.
        setFactory(this);
    }

    /**
     * Wraps to 0 after the last item: with 3 items and currentIndex 2, nextIndex is 3, which is
     * not below the size, so 0 is returned.
     */
    private int getNextIndex() {
        int nextIndex = currentIndex + 1;
        if (nextIndex >= items.size()){
            nextIndex = 0;
        }
        return nextIndex;
    }

    /**
     * Copies data into the owned list instead of keeping the caller's list, and changes neither
     * currentIndex nor the text already shown.
     */
    public TextSwitcher setItems(List<TopicListResponse.TopicItem> data) {
        items.clear();
        items.addAll(data);
        return this;
    }

    public void setOnTsItemClickCallBack(ItemClickCallback onTsItemClickCallBack) {
        this.itemClickCallback = onTsItemClickCallBack;
    }

    public void dispose() {
        disposables.clear();
    }

    public void startAutoSwitch() {
        startAutoSwitch(3L);
    }

    /**
     * delay is in seconds and sets both the first wait and the period of Observable.interval, so
     * with the default of 3 the second item appears 3 s after the first. items must not be empty,
     * because showItem(0) reads items.get(0).
     */
    public void startAutoSwitch(long delay){
        currentIndex = 0;
        // Drops any subscription held from an earlier call before the new one is added.
        disposables.clear();
        showItem(0);
        RxUtils.addSubscription(RxUtils.applyIoMainSchedulers(Observable.interval(delay, TimeUnit.SECONDS))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        int index = getNextIndex();
                        currentIndex = index;
                        showItem(currentIndex);
                    }
                }, ErrorIgnoringConsumer.INSTANCE), disposables);
    }

    private void showItem(final int index) {
        setText(items.get(index).getTopicName());
        // Replaces the click listener on every show, so a click reports the item at the index most
        // recently shown.
        Sdk15ListenersKt.onClick(this, new AutoTextSwitcher.ClickHandler(index));
    }

    /**
     * Implements Kotlin's Function1 with arity 1 so that anko's onClick accepts it as a listener;
     * invoke casts the clicked view and returns Unit.
     */
    private final class ClickHandler extends Lambda implements Function1 {

        private final int index;

        ClickHandler(int index) {
            super(1);
            this.index = index;
        }
        
        @Override 
        public Object invoke(Object view) {
            onClick((View) view);
            return Unit.INSTANCE;
        }
        
        public final void onClick(View view) {
            ItemClickCallback callback = itemClickCallback;
            // setItems may have shortened the list since this item was shown.
            if (index >= items.size()) return;
            if (callback != null) {
                Context context = getContext();
                callback.onItemClick(context,
                        items.get(index).getTopicName(),
                        String.valueOf(items.get(index).getTopicId()));
            }
        }
    }

    @Override
    public View makeView() {
        // The ViewSwitcher calls this for each child view. Every child gets the same single-line,
        // end-ellipsized 14sp text, centred vertically.
        TextView textView = new TextView(getContext());
        textView.setTextSize(14.0F);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.def66));
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(layoutParams);
        return textView;
    }
}
