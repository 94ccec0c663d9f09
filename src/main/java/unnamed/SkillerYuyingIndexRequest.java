/*
 * Paged request to the SkillerYuyingIndex endpoint, carrying nullable filters: predict_day,
 * list_order, force_desc, level, year, region and day_buy. Only pageInfo must be non-null. A
 * mask-based constructor fills in defaults for predict_day and day_buy before calling the full
 * constructor.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.Date;

@ApiEndpoint(value = "SkillerYuyingIndex")
public final class SkillerYuyingIndexRequest extends PagedLiteRequest {
    /**
     * A null filter stays null in the request.
     */
    private final Date predict_day;
    private final Integer list_order;
    private final Integer force_desc;
    private final Integer level;
    private final Integer year;
    private final Integer region;
    private final Integer day_buy;

    // Substitutes defaults for the arguments whose bits are set in mask.
    public SkillerYuyingIndexRequest(PageParams pageInfo, Date predict_day, Integer list_order, Integer force_desc, Integer level, Integer year, Integer region, Integer day_buy, int mask, DefaultConstructorMarker marker) {
        // Bit 2 (the second argument) forces predict_day to null and bit 128 (the eighth) sets
        // day_buy to 365. Other bits change nothing. Example: mask 130 yields a null date and
        // day_buy 365.
        this(pageInfo, (mask & 2) != 0 ? (Date)null : predict_day, list_order, force_desc, level, year, region, (mask & 128) != 0 ? Integer.valueOf(365) : day_buy);
    }

    public SkillerYuyingIndexRequest(PageParams pageInfo, Date predict_day, Integer list_order, Integer force_desc, Integer level, Integer year, Integer region, Integer day_buy) {
        super(pageInfo);
        // The super call already receives pageInfo before this check runs. The Integer filters are
        // left unchecked, so null is allowed for each.
        Intrinsics.checkNotNullParameter(pageInfo, "pageInfo");

        this.predict_day = predict_day;
        this.list_order = list_order;
        this.force_desc = force_desc;
        this.level = level;
        this.year = year;
        this.region = region;
        this.day_buy = day_buy;
    }

}
