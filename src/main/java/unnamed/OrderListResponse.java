/*
 * Response wrapping a paged list of orders: the public data field holds an OrderListPage, whose
 * entries are OrderListItem values, each with a shop, a status and a list of cart items.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;
import java.util.List;

public final class OrderListResponse extends BaseResponse {
    /**
     * Public with no initializer and no getter, so it is null until assigned and is read directly
     * as a field.
     */
    public OrderListPage data;

    public static final class OrderListPage extends PagedResponse {
        private final List<OrderListItem> data;

        public final List<OrderListItem> getData() {
            return this.data;
        }

        public OrderListPage(List<OrderListItem> data) {
            super();
            // Rejects a null list, so the page's list is never null when built through these
            // constructors.
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }

        // Default-argument constructor: bit 0 of the mask selects an empty list.
        public OrderListPage(List list, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? CollectionsKt.emptyList() : list);
        }

        /**
         * Passes mask 1, which selects an empty list; for example new OrderListPage().getData() is
         * empty.
         */
        public OrderListPage() {
            this((List) null, 1, (DefaultConstructorMarker) null);
        }
    }

    public static final class OrderListItem implements Serializable {
        private long order_id;
        private long shop_id;
        private String order_no;
        private String shop_name;
        private int order_status;
        private int is_evaluate;
        /**
         * No initializer, so getOrderItemList can return null.
         */
        private List<GoodCartListResponse.CartItem> order_item_list;

        public final long getOrderId() {
            return this.order_id;
        }

        public final String getShopName() {
            return this.shop_name;
        }

        public final int getOrderStatus() {
            return this.order_status;
        }

        public final int getIsEvaluate() {
            return this.is_evaluate;
        }

        public final List<GoodCartListResponse.CartItem> getOrderItemList() {
            return this.order_item_list;
        }
    }
}
