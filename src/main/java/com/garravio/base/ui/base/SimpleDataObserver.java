package com.garravio.base.ui.base;

import android.support.v7.widget.RecyclerView;

/**
 * An AdapterDataObserver with no-op callbacks, so callers override only what they need.
 */
public class SimpleDataObserver extends RecyclerView.AdapterDataObserver {
}
