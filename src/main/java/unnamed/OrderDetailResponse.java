/*
 * Response describing one order: ids, shop and receiver details, status ints, Joda-Money shipping
 * and pay amounts, the creation Date and the ordered cart items. Strings and the goods list get
 * empty defaults in the constructor, while shipping_money, pay_money and create_time have getters
 * that throw UninitializedPropertyAccessException while the field is still null.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.Date;
import java.util.List;

public final class OrderDetailResponse extends BaseResponse {
    private long order_id;
    private final String order_no;
    private final String shop_name;
    private final String receiver_name;
    private final String receiver_mobile;
    private final String address;
    private final String buyer_message;
    private int order_status;
    private int is_evaluate;
    public org.joda.money.Money shipping_money;
    public org.joda.money.Money pay_money;
    private final String status_name;
    public Date create_time;

    private final List<GoodCartListResponse.CartItem> order_goods;
    private final String user_name;

    public final long getOrderId() {
        return this.order_id;
    }

    public final String getOrderNo() {
        return this.order_no;
    }

    public final String getShopName() {
        return this.shop_name;
    }

    public final String getReceiverName() {
        return this.receiver_name;
    }

    public final String getReceiverMobile() {
        return this.receiver_mobile;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getBuyerMessage() {
        return this.buyer_message;
    }

    public final int getOrderStatus() {
        return this.order_status;
    }

    public final int getIsEvaluate() {
        return this.is_evaluate;
    }

    /**
     * Reads the field once into a local, then applies the null guard; the exception names
     * "shipping_money".
     */
    public final org.joda.money.Money getShippingMoney() {
        org.joda.money.Money shipping_money = this.shipping_money;
        if (shipping_money == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shipping_money");
        }

        return shipping_money;
    }

    public final org.joda.money.Money getPayMoney() {
        org.joda.money.Money pay_money = this.pay_money;
        if (pay_money == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pay_money");
        }

        return pay_money;
    }

    /**
     * Same guard, naming "create_time"; the returned Date is the stored object itself, so changes
     * made to it show up in this response.
     */
    public final Date getCreateTime() {
        Date create_time = this.create_time;
        if (create_time == null) {
            Intrinsics.throwUninitializedPropertyAccessException("create_time");
        }

        return create_time;
    }

    public final List<GoodCartListResponse.CartItem> getOrderGoods() {
        return this.order_goods;
    }

    /**
     * Eight strings start as "" and order_goods as an empty list, so those getters return empty
     * values rather than null on an instance nothing else has filled.
     */
    public OrderDetailResponse() {
        this.order_no = "";
        this.shop_name = "";
        this.user_name = "";
        this.receiver_name = "";
        this.receiver_mobile = "";
        this.address = "";
        this.status_name = "";
        this.buyer_message = "";
        this.order_goods = CollectionsKt.emptyList();
    }
}
