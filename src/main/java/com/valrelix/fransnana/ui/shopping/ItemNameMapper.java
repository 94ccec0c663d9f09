/*
 * Singleton mapping function that turns a spec into its name; CommodityPresenter uses it as the
 * transform when it joins spec names for the shop summary row.
 */
package com.valrelix.fransnana.ui.shopping;

import kotlin.jvm.functions.Function1;
import unnamed.GoodDetailResponse;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ItemNameMapper extends Lambda<String> implements Function1<GoodDetailResponse.GoodSpec, String> {
    public static final ItemNameMapper INSTANCE = new ItemNameMapper();

    ItemNameMapper() {
        super(1);
    }

    @Override
    public final String invoke(GoodDetailResponse.GoodSpec goodSpec) {
        // A null spec throws here before getSpecName is called.
        Intrinsics.checkNotNullParameter(goodSpec, "");
        return goodSpec.getSpecName();
    }
}
