/*
 * Holds the data of a home index response. It has one article field plus several lists that start
 * empty, of which only banner has a getter. The nested types are Serializable holders for grouped
 * profiles, grouped goods, menu entries and banner ads. Each nested group class has a no-argument
 * constructor that goes through a mask-based defaulting constructor, so a group built with no
 * arguments never holds a null list.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;
import java.util.List;

public final class HomeIndexResponse extends BaseResponse {

    /**
     * Public and uninitialised, so it stays null until something assigns it.
     */
    public ObjectListResponse article;

    /**
     * Every list field starts as the shared empty immutable list, so one that is never filled
     * reads as empty rather than null.
     */
    private final List<BannerAd> banner = CollectionsKt.emptyList();

    private final List<Object> menu = CollectionsKt.emptyList();

    private final List<Object> hot = CollectionsKt.emptyList();

    private final List<Object> yuesao = CollectionsKt.emptyList();

    private final List<Object> yuying = CollectionsKt.emptyList();

    private final List<Object> club = CollectionsKt.emptyList();

    private final List<Object> recommend = CollectionsKt.emptyList();

    private final List<BannerAd> ad_middle = CollectionsKt.emptyList();

    public final List<BannerAd> getBanner() {
        return this.banner;
    }

    /**
     * Pairs an integer type with a list of YuesaoProfile entries. Both fields are final, so a
     * group cannot change after construction.
     */
    public static final class WorkerGroup implements Serializable {
        private final int type;

        private final List<YuesaoListResponse.YuesaoProfile> data;

        public final int getType() {
            return this.type;
        }

        public final List<YuesaoListResponse.YuesaoProfile> getData() {
            return this.data;
        }

        /**
         * Arguments come in the order data, then type, which is the reverse of the field
         * declarations. Only data is null-checked.
         */
        public WorkerGroup(List<YuesaoListResponse.YuesaoProfile> data, int type) {
            super();
            Intrinsics.checkNotNullParameter(data, "data");
            this.type = type;
            this.data = data;
        }

        /**
         * Mask 3 sets both bits: bit 1 swaps the null data for the empty list and bit 2 swaps type
         * 0 for 1, giving an empty group of type 1.
         */
        public WorkerGroup() {
            this(null, 0, 3, null);
        }

        // Substitutes defaults for the arguments whose bits are set in mask.
        public WorkerGroup(List data, int type, int mask, DefaultConstructorMarker marker) {
            // Example: with mask 2, the given data is kept and type becomes 1. With mask 1, data
            // becomes empty and the given type is kept.
            this((mask & 1) != 0 ? CollectionsKt.emptyList() : data, (mask & 2) != 0 ? 1 : type);
        }
    }

    /**
     * Wraps a list of GoodListItem entries that cannot be null after construction.
     */
    public static final class MenuGroup implements Serializable {
        private final List<GoodListResponse.GoodListItem> data;

        public final List<GoodListResponse.GoodListItem> getData() {
            return this.data;
        }

        public MenuGroup(List<GoodListResponse.GoodListItem> data) {
            super();
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }

        /**
         * Mask 1 turns the null argument into the empty list, so this constructor passes the null
         * check.
         */
        public MenuGroup() {
            this(null, 1, null);
        }

        // Substitutes an empty list when bit 1 of mask is set.
        public MenuGroup(List data, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? CollectionsKt.emptyList() : data);
        }
    }

    /**
     * Wraps a list of MenuItem2 entries. It defaults the same way as MenuGroup.
     */
    public static final class MenuItemList implements Serializable {
        private final List<MenuItem2> data;

        public final List<MenuItem2> getData() {
            return this.data;
        }

        public MenuItemList(List<MenuItem2> data) {
            super();
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }

        public MenuItemList() {
            this((List)null, 1, (DefaultConstructorMarker)null);
        }

        // Substitutes an empty list when bit 1 of mask is set.
        public MenuItemList(List data, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? CollectionsKt.emptyList() : data);
        }
    }

    /**
     * One menu entry: an int icon and a non-null title.
     */
    public static final class MenuItem2 implements Serializable {
        private final int icon;

        private final String title;

        public final int getIcon() {
            return this.icon;
        }

        public final String getTitle() {
            return this.title;
        }

        public MenuItem2(int icon, String title) {
            super();
            Intrinsics.checkNotNullParameter(title, "title");
            this.icon = icon;
            this.title = title;
        }
    }

    /**
     * Every field is mutable and has no initializer, so the strings are null and the sizes are 0
     * until filled. Getters exist only for title, url and image.
     */
    public static final class BannerAd implements Serializable {
        private String adv_title;
        private String adv_url;
        private String adv_image;
        private String background;
        private int adv_height;
        private int adv_width;

        public final String getAdvTitle() {
            return this.adv_title;
        }


        public final String getAdvUrl() {
            return this.adv_url;
        }


        public final String getAdvImage() {
            return this.adv_image;
        }

    }
}
