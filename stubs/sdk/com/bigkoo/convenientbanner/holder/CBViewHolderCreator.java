/*
 * Stand-in for ConvenientBanner's holder factory (com.bigkoo.convenientbanner.holder.CBViewHolderCreator),
 * the banner library that no registry here serves: makes one Holder per banner page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
