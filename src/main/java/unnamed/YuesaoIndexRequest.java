/*
 * Paged request to the YuesaoIndex endpoint, with a user id, a required day_buy and a set of
 * nullable filters.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Date;

@ApiEndpoint(value = "YuesaoIndex")
public final class YuesaoIndexRequest extends PagedLiteRequest {
    private final long user_id;
    /**
     * A primitive int here, so a value is always sent. In SkillerYuyingIndexRequest it is a
     * nullable Integer that can default to 365.
     */
    private final int day_buy;
    private final Date predict_day;
    /**
     * The boxed filters and predict_day may be null. Only pageInfo is checked.
     */
    private final Integer list_order;
    private final Integer force_desc;
    private final Integer level;
    private final Integer year;
    private final Integer region;

    public YuesaoIndexRequest(PageParams pageInfo, long user_id, int day_buy, Date predict_day, Integer list_order, Integer force_desc, Integer level, Integer year, Integer region) {
        super(pageInfo);
        Intrinsics.checkNotNullParameter(pageInfo, "pageInfo");

        this.user_id = user_id;
        this.day_buy = day_buy;
        this.predict_day = predict_day;
        this.list_order = list_order;
        this.force_desc = force_desc;
        this.level = level;
        this.year = year;
        this.region = region;
    }

}
