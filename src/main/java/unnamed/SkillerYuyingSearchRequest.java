/*
 * Paged name search tagged with the same SkillerYuyingIndex endpoint as SkillerYuyingIndexRequest.
 * It carries a required name and a day_buy that can default.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@ApiEndpoint(value = "SkillerYuyingIndex")
public final class SkillerYuyingSearchRequest extends PagedLiteRequest {
    private final String name;
    private final Integer day_buy;

    // Substitutes the default day_buy when bit 4 of mask is set.
    public SkillerYuyingSearchRequest(PageParams pageInfo, String name, Integer day_buy, int mask, DefaultConstructorMarker marker) {
        // Example: mask 4 with a null day_buy passes 365. Mask 0 passes the given day_buy through,
        // null included.
        this(pageInfo, name, (mask & 4) != 0 ? Integer.valueOf(365) : day_buy);
    }

    public SkillerYuyingSearchRequest(PageParams pageInfo, String name, Integer day_buy) {
        super(pageInfo);
        Intrinsics.checkNotNullParameter(pageInfo, "pageInfo");
        // Name is required, while day_buy may be null.
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.day_buy = day_buy;
    }

}
