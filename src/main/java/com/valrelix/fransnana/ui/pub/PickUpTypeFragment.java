/*
 * Reuses PayTypeFragment's two-option bottom dialog to choose a delivery method. The parent's
 * initView sets up the boxes and listeners, and this class then replaces the title and both option
 * labels. The parent's submit handler reads those labels, so the listener receives the
 * merchant-delivery or store-pickup text with type 0 or 1. The findCachedView override routes
 * every view lookup through this class's own map. Companion.show builds the dialog and shows it
 * under the tag "pickUp".
 */
package com.valrelix.fransnana.ui.pub;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.valrelix.fransnana.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.ContextUtilsKt;
import kotlin.TuplesKt;

public final class PickUpTypeFragment extends PayTypeFragment {
    public static final PickUpTypeFragment.Companion Companion = new PickUpTypeFragment.Companion(null);

    // Static form of Companion.show, the one Kotlin callers reach as PickUpTypeFragment.show(...).
    public static void show(FragmentManager fm, PayTypeFragment.TypeSelectListener listener, int position) {
        Companion.show(fm, listener, position);
    }

    private HashMap views;

    /**
     * This overrides findCachedView, so lookups made inside PayTypeFragment also go through this
     * map.
     */
    @Override
    public View findCachedView(int id) {
        // Uses the same lazy lookup as the parent: it returns null while no view exists, and
        // otherwise finds each id once and then serves it from this map.
        if (this.views == null) {
            this.views = new HashMap();
        }

        View view = (View)this.views.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.views.put(id, view);
        }

        return view;
    }

    @Override
    public void initView() {
        // This call must come first. The parent writes its payment title and checks a box, and the
        // lines below then overwrite the title and labels.
        super.initView();
        ((TextView)this.findCachedView(R.id.tvTitle)).setText((CharSequence)"请选择配送方式");
        ((TextView)this.findCachedView(R.id.tvType1)).setText((CharSequence)"商家配送");
        ((TextView)this.findCachedView(R.id.tvType2)).setText((CharSequence)"门店自提");
    }

    @Override
    public void clearViewCache() {
        if (this.views != null) {
            this.views.clear();
        }
    }

    /**
     * The parent's onDestroyView already clears this map through the override, so the second clear
     * finds it empty.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public static final class Companion {
        public final void show(FragmentManager fm, PayTypeFragment.TypeSelectListener listener, int position) {
            Intrinsics.checkParameterIsNotNull(fm, "fm");
            PickUpTypeFragment fragment = new PickUpTypeFragment();
            // "position" follows the parent's rule: 0 checks cbOnlinePay, and any other value
            // checks cbPickupPay.
            fragment.setArguments(ContextUtilsKt.bundleOf(TuplesKt.to("position",position)));
            fragment.setListener(listener);
            if (!fragment.isAdded()) {
                fragment.show(fm, "pickUp");
            }

        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
