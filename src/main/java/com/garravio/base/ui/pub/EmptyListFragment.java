/*
 * Displays an empty-list placeholder made of an image and a text, both taken from the fragment's
 * arguments when its view is bound. The caller must supply a bundle with "info", a char sequence,
 * and "image", a drawable resource id. Looked-up views are cached by id, and the cache is emptied
 * when the view is destroyed.
 */
package com.garravio.base.ui.pub;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garravio.base.ui.base.BaseFragment;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import com.valrelix.fransnana.R;

public final class EmptyListFragment extends BaseFragment {


    @Override
    protected void onViewBound(View view) {
        // The info text view gets LinkMovementMethod so spans in it are clickable. Its highlight
        // colour is set to 0, which is fully transparent, so a pressed link shows no tint.
        Intrinsics.checkParameterIsNotNull(view, "view");
        ((TextView) findViewById(R.id.tvInfo)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) findViewById(R.id.tvInfo)).setHighlightColor(0);
        TextView infoView = (TextView) findViewById(R.id.tvInfo);
        Bundle arguments = getArguments();
        // A fragment built without arguments throws a NullPointerException here, before any view
        // is filled.
        if (arguments == null) {
            Intrinsics.throwNpe();
        }

        infoView.setText(arguments.getCharSequence("info"));
        ImageView imageView = (ImageView) findViewById(R.id.image);
        Bundle imageArguments = getArguments();
        if (imageArguments == null) {
            Intrinsics.throwNpe();
        }

        // getInt returns 0 when the bundle has no "image" key.
        imageView.setImageResource(imageArguments.getInt("image"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_empty_list;
    }

    private HashMap viewCache69;


    @Override
    public View findViewById(int id) {
        if (viewCache69 == null) {
            viewCache69 = new HashMap();
        }

        View view = (View) viewCache69.get(Integer.valueOf(id));
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            viewCache69.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        if (viewCache69 != null) {
            viewCache69.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
