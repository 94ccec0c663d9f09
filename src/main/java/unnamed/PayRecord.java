/*
 * Response for one payment record: order and shop ids, shop and user names, times kept as longs,
 * payment type ints and a Joda-Money pay amount.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PayRecord extends BaseResponse {
    private int pay_status;
    private long order_id;
    private long shop_id;
    private final String shop_name;
    private long create_time;
    private long pay_time;
    public org.joda.money.Money pay_money;
    private int pay_type;

    private int type;
    private final String pay_detail;
    private String user_name;
    private long trade_no;

    public final String getShopName() {
        return this.shop_name;
    }

    /**
     * Reads the field once, then throws UninitializedPropertyAccessException naming "pay_money" if
     * it is null, instead of returning null.
     */
    public final org.joda.money.Money getPayMoney() {
        org.joda.money.Money pay_money = this.pay_money;
        if (pay_money == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pay_money");
        }

        return pay_money;
    }

    public final long getOrderId() {
        return this.order_id;
    }

    public final String getUserName() {
        return this.user_name;
    }

    /**
     * shop_name, pay_detail and user_name start as "", so their getters return "" rather than null
     * on an instance nothing else has filled.
     */
    public PayRecord() {
        this.shop_name = "";
        this.pay_detail = "";
        this.user_name = "";
    }
}
