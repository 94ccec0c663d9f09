/*
 * Response for an order confirmation: the cart items, the express companies with their fees, the
 * pick-up addresses, the delivery address and Joda-Money totals. The two lists default to empty in
 * the constructor. Four reference fields (pick_up_money, count_money, shop, pick_up_address) have
 * getters that throw UninitializedPropertyAccessException while the field is null, and address is
 * returned as it is. The nested types reuse PagedResponse for the page of pick-up addresses, and
 * GoodCartListResponse.CartItem serves as the cart line type.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;
import java.util.List;

public final class OrderConfirm extends BaseResponse {
    private List<ExpressCompany> express_company_list;
    private List<GoodCartListResponse.CartItem> cart_list;
    public org.joda.money.Money pick_up_money;
    public org.joda.money.Money count_money;
    public ShopName shop;
    public AddressPage pick_up_address;
    /**
     * Unlike the guarded fields, this has a plain getter, so getAddress returns null when no
     * address has been set.
     */
    private AddressListResponse.AddressItem address;

    public final AddressListResponse.AddressItem getAddress() {
        return this.address;
    }

    /**
     * Reads the field once into a local, then throws UninitializedPropertyAccessException naming
     * "pick_up_address" if it is null.
     */
    public final AddressPage getPickUpAddress() {
        AddressPage pick_up_address = this.pick_up_address;
        if (pick_up_address == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pick_up_address");
        }

        return pick_up_address;
    }

    public final List<ExpressCompany> getExpressCompanyList() {
        return this.express_company_list;
    }

    public final List<GoodCartListResponse.CartItem> getCartList() {
        return this.cart_list;
    }

    /**
     * Same single-read guard, naming "pick_up_money"; count_money and shop below follow the same
     * pattern.
     */
    public final org.joda.money.Money getPickUpMoney() {
        org.joda.money.Money pick_up_money = this.pick_up_money;
        if (pick_up_money == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pick_up_money");
        }

        return pick_up_money;
    }

    public final org.joda.money.Money getCountMoney() {
        org.joda.money.Money count_money = this.count_money;
        if (count_money == null) {
            Intrinsics.throwUninitializedPropertyAccessException("count_money");
        }

        return count_money;
    }

    public final ShopName getShop() {
        ShopName shop = this.shop;
        if (shop == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shop");
        }

        return shop;
    }

    /**
     * Starts both lists empty so their getters do not return null on a fresh instance.
     */
    public OrderConfirm() {
        this.express_company_list = CollectionsKt.emptyList();
        this.cart_list = CollectionsKt.emptyList();
    }

    /**
     * One pick-up address split into province, city and district names plus a street line, with
     * its own id and a shop id.
     */
    public static final class DeliveryAddress implements Serializable {
        private long id;
        private long shop_id;
        private String name;
        private String city_name;
        private String province_name;
        private String dictrict_name;
        private String address;

        public final long getId() {
            return this.id;
        }

        public final String getAddress() {
            return this.address;
        }

        public final String getProvinceName() {
            return this.province_name;
        }

        public final String getCityName() {
            return this.city_name;
        }

        public final String getDictrictName() {
            return this.dictrict_name;
        }
    }

    /**
     * A paged list of DeliveryAddress; data has no initializer, so getData returns null unless it
     * has been assigned.
     */
    public static final class AddressPage extends PagedResponse {
        private List<DeliveryAddress> data;

        public final List<DeliveryAddress> getData() {
            return this.data;
        }
    }

    public static final class ShopName implements Serializable {
        private String shop_name;

        public final String getShopName() {
            return this.shop_name;
        }
    }

    /**
     * One selectable carrier with its id, name, a Joda-Money fee and an is_default int flag.
     */
    public static final class ExpressCompany implements Serializable {
        private long co_id;
        private String company_name;
        private org.joda.money.Money express_fee;
        private int is_default;

        public final long getCoId() {
            return this.co_id;
        }

        public final String getCompanyName() {
            return this.company_name;
        }

        public final org.joda.money.Money getExpressFee() {
            return this.express_fee;
        }

        public final int getIsDefault() {
            return this.is_default;
        }
    }
}
