/*
 * Inflates fragment_record_finish, whose cancel button ends the screen by setting a fragment
 * result through UiExtensionsKt. Views are looked up by id through a per-fragment cache that is
 * created lazily and emptied by onDestroyView, so lookups after the view is recreated search the
 * new hierarchy.
 */
package com.valrelix.yuesao.pub;

import android.view.View;
import android.widget.Button;

import com.valrelix.yuesao.R;
import com.garravio.base.ui.base.BaseFragment;

import java.util.HashMap;

import org.jetbrains.anko.Sdk15ListenersKt;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import unnamed.UiExtensionsKt;

public final class RecordFinishFragment extends BaseFragment {
    private HashMap viewCache;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record_finish;
    }

    @Override
    protected void initView() {
        Sdk15ListenersKt.onClick((Button) findViewById(R.id.btnCancel), new Function1() {
            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                UiExtensionsKt.setFragmentResult(RecordFinishFragment.this);
            }
        });
    }

    @Override
    public View findViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A cached null counts as a miss, so an id absent from the layout is searched again on
        // every call.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = this.getView();
            // Before the view is created or after it is destroyed there is nothing to search, so
            // null is returned and nothing is cached.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        if(this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }
}
