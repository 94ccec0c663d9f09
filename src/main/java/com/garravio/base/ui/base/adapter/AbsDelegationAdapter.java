/*
 * Maps one flat position range onto three parts in order: headers, then the caller's items, then
 * footers. Header and footer rows get view types in two reserved negative bands, which
 * onCreateViewHolder recognizes and serves from the stored views. Every other type, and every item
 * binding, goes to the AdapterDelegatesManager. The manager's holders must be
 * AbsDelegationAdapter.ViewHolder, since binding casts to it.
 */
package com.garravio.base.ui.base.adapter;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterDelegatesManager;

/**
 * RecyclerView adapter over mixed items: each item's row type, holder and binding come from the
 * AdapterDelegatesManager. Header views come before the items and footer views after them.
 * The item list is the caller's own instance, so changes to it are what the adapter shows.
 */
public class AbsDelegationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // View types of header and footer rows: BASE_HEADER + index, BASE_FOOTER + index.
    private static final int BASE_HEADER = Integer.MIN_VALUE;
    /**
     * Footers start halfway up the negative range, so about a billion headers fit before the bands
     * meet. Delegate types must stay outside both bands, or they are served as header or footer
     * rows.
     */
    private static final int BASE_FOOTER = Integer.MIN_VALUE / 2;

    /**
     * The list is read on every count and lookup, so the caller must notify the adapter after
     * changing it.
     */
    private final List<?> items;
    private final AdapterDelegatesManager manager;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();

    public AbsDelegationAdapter(List<?> items, AdapterDelegatesManager manager) {
        this.items = items;
        this.manager = manager;
    }

    public void addHeaderView(View view) {
        headers.add(view);
        // A new header sits at the end of the header block, and that index is also its adapter
        // position.
        notifyItemInserted(headers.size() - 1);
    }

    public void addFooter(View view) {
        footers.add(view);
        // The footer was appended last, so its position is the new count minus one.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return headers.size() + items.size() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return BASE_HEADER + position;
        }
        int index = position - headers.size();
        if (index >= items.size()) {
            // Example: with 2 headers, 3 items and 1 footer, position 5 gives index 3, and 3 - 3 =
            // 0 yields BASE_FOOTER + 0.
            return BASE_FOOTER + index - items.size();
        }
        return manager.findDelegateType(items.get(index));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= BASE_HEADER && viewType < BASE_HEADER + headers.size()) {
            return new ViewHolder(headers.get(viewType - BASE_HEADER));
        }
        if (viewType >= BASE_FOOTER && viewType < BASE_FOOTER + footers.size()) {
            return new ViewHolder(footers.get(viewType - BASE_FOOTER));
        }
        return manager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int index = position - headers.size();
        // Header and footer rows have nothing to bind, so their views are shown as they were
        // added.
        if (index < 0 || index >= items.size()) {
            return;
        }
        // The delegate gets the index within items, not the adapter position.
        manager.onBindViewHolder((ViewHolder) holder, items.get(index), index);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The view with the given id inside the row, looked up once and then cached; -1 gives
         * the row itself.
         */
        @SuppressWarnings("unchecked")
        public <V extends View> V getView(@IdRes int id) {
            if (id == -1) {
                return (V) itemView;
            }
            // For an id that is not found, SparseArray stores null and later returns null again,
            // so a missing id is searched anew on every call.
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }
    }
}
