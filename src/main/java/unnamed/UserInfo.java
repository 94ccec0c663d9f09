/*
 * Response with a user's id, status, nickname, head photo, token and a Date, plus two nested
 * records: ShopniuInfo with its own user id and token, and CorpInfo with an id, title and level.
 * None of these fields has a default, so each getter may return null or 0 until a value is
 * assigned.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;

public final class UserInfo extends BaseResponse {
    private long user_id;
    private int status;

    /**
     * Holds a second user id and token of its own, separate from the outer user_id and token
     * fields.
     */
    private ShopniuInfo shopniu;
    private CorpInfo corp_info;

    private String nickname;
    private String headphoto;
    private int firsttime;
    private String token;
    private Date predict_day;

    public static final class ShopniuInfo implements Serializable {
        private long user_id;
        private String token;

        public final long getUserId() {
            return this.user_id;
        }

        public final String getToken() {
            return this.token;
        }
    }

    /**
     * Only id and title are exposed; level has no getter.
     */
    public static final class CorpInfo implements Serializable {
        private long id;
        private String title;
        private int level;

        public final long getId() {
            return this.id;
        }

        public final String getTitle() {
            return this.title;
        }
    }

    public final CorpInfo getCorpInfo() {
        return this.corp_info;
    }

    public final ShopniuInfo getShopniu() {
        return this.shopniu;
    }

    public final long getUserId() {
        return this.user_id;
    }

    public final String getHeadphoto() {
        return this.headphoto;
    }

    public final String getNickname() {
        return this.nickname;
    }

    /**
     * Returns the stored Date object itself, not a copy, so a caller that changes it also changes
     * this response.
     */
    public final Date getPredictDay() {
        return this.predict_day;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getToken() {
        return this.token;
    }
}
