/*
 * Stand-in for ConvenientBanner's page holder (com.bigkoo.convenientbanner.holder.Holder), the
 * banner library that no registry here serves: a page makes its view once and is then bound to
 * the item at its position.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
