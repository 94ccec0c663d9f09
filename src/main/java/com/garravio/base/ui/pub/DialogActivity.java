/*
 * Presents SingleFragmentActivity's single fragment host in a dialog style, with its own layout, a
 * clear icon for back, and a recoloured toolbar and title.
 */
package com.garravio.base.ui.pub;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.valrelix.fransnana.R;

/**
 * 弹窗模式
 */
public class DialogActivity extends SingleFragmentActivity {

    public static final Companion companion = new Companion(null);

    @Override
    public int getLayoutId() {
        return R.layout.activity_dialog;
    }

    @Override
    public void initViews() {
        super.initViews();
        ((Toolbar) getToolbar()).setBackgroundColor(-1);
        ((FrameLayout) findCachedView(R.id.custom_view)).post((Runnable) (new Runnable() {
            @Override
            public final void run() {
                ((TextView) findCachedView(R.id.tvTitle)).setTextColor(-16777216);
            }
        }));
    }

    @Override
    public int getBackIconRes() {
        return R.drawable.ic_clear;
    }

    private HashMap viewCache68;


    @Override
    public View findCachedView(int id) {
        if (viewCache68 == null) {
            viewCache68 = new HashMap();
        }

        View view = (View) viewCache68.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            viewCache68.put(Integer.valueOf(id), view);
        }

        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
