/*
 * Stand-in for ConvenientBanner's click callback (com.bigkoo.convenientbanner.listener.OnItemClickListener),
 * the banner library that no registry here serves: told the data position of a tapped page.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
