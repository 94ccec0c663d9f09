/*
 * Paged AddressList response. data is a list of AddressItem records, each holding consigner,
 * mobile, province, city and district ids, address text, zip code and an is_default int.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import java.io.Serializable;
import java.util.List;

public final class AddressListResponse extends PagedResponse {
    private final List<AddressItem> data;

    /**
     * data starts as a read-only empty list, so getData is non-null on a fresh instance, but add()
     * on that list fails.
     */
    public AddressListResponse() {
        List<AddressItem> items;
        items = CollectionsKt.emptyList();
        this.data = items;

    }

    public final List<AddressItem> getData() {
        return this.data;
    }

    /**
     * No method here assigns these fields, so getters return null or 0 until the fields are filled
     * from outside.
     */
    public static final class AddressItem implements Serializable {
        private long id;
        private String consigner;
        private String mobile;
        private long province;
        private long city;
        private long district;
        private String address;
        private long zip_code;
        private int is_default;
        private long uid;
        private String address_info;

        public final long getId() {
            return this.id;
        }

        public final String getConsigner() {
            return this.consigner;
        }

        public final String getMobile() {
            return this.mobile;
        }

        public final long getProvince() {
            return this.province;
        }

        public final long getCity() {
            return this.city;
        }

        public final long getDistrict() {
            return this.district;
        }

        public final String getAddress() {
            return this.address;
        }

        public final long getZipCode() {
            return this.zip_code;
        }

        /**
         * is_default stays a raw int; nothing here turns it into a boolean.
         */
        public final int getIsDefault() {
            return this.is_default;
        }

        public final String getAddressInfo() {
            return this.address_info;
        }
    }
}
