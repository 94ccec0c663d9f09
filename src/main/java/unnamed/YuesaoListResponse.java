/*
 * Paged response listing YuesaoProfile records, with optional CorpInfo about the source. Profiles
 * are read through getters. The corp id on each profile is the one field that can be changed after
 * it is filled.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import java.io.Serializable;
import java.util.List;

public final class YuesaoListResponse extends PagedResponse {
    /**
     * Has no initializer, so getCorpInfo may return null.
     */
    private CorpInfo corp_info;

    /**
     * Starts as the empty list, so an unfilled page yields no profiles.
     */
    private final List<YuesaoProfile> data = CollectionsKt.emptyList();

    public final List<YuesaoProfile> getData() {
        return this.data;
    }

    public final CorpInfo getCorpInfo() {
        return this.corp_info;
    }
    /**
     * Exposes only a long id, which defaults to 0.
     */
    public static final class CorpInfo implements Serializable {
        private long id;

        public final long getId() {
            return this.id;
        }
    }

    /**
     * Most fields are primitives or strings read through plain getters. Unset strings read as
     * null, and unset numbers as 0 or 0.0.
     */
    public static final class YuesaoProfile implements Serializable {
        private long id;
        /**
         * Joda-Money amounts with no default, so getPrice and getPriceCorp may return null.
         */
        private org.joda.money.Money price;
        private org.joda.money.Money price_corp;
        /**
         * A boxed Long, so null means no corp id. setCorpInfoId is the only setter in this class.
         */
        private Long corp_info_id;
        private String nickname;
        private int level;
        private int schedule_busy;

        private String headphoto;
        private String desc;
        /**
         * A boxed Integer that may be null, unlike the primitive level and is_credit.
         */
        private Integer service;
        private long citycode;
        private int is_credit;
        private float comment_score;

        public final long getId() {
            return this.id;
        }

        public final void setCorpInfoId(Long corp_info_id) {
            this.corp_info_id = corp_info_id;
        }

        public final String getNickname() {
            return this.nickname;
        }

        public final int getLevel() {
            return this.level;
        }

        public final int getScheduleBusy() {
            return this.schedule_busy;
        }

        public final String getHeadphoto() {
            return this.headphoto;
        }

        public final String getDesc() {
            return this.desc;
        }

        public final org.joda.money.Money getPrice() {
            return this.price;
        }

        public final org.joda.money.Money getPriceCorp() {
            return this.price_corp;
        }

        public final Integer getService() {
            return this.service;
        }

        public final int getIsCredit() {
            return this.is_credit;
        }

        public final float getCommentScore() {
            return this.comment_score;
        }

        public final Long getCorpInfoId() {
            return this.corp_info_id;
        }
    }
}
