/*
 * Paged CorpIncomeOrderList reply. data is a list of IncomeOrderItem rows, each with order number,
 * title, status ints, a creation Date and two Money amounts.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import java.io.Serializable;
import java.util.Date;
import java.util.List;
import org.joda.money.Money;

public final class CorpIncomeOrderListResponse extends PagedResponse {
    private final List<IncomeOrderItem> data;

    /**
     * data starts as a read-only empty list, not null.
     */
    public CorpIncomeOrderListResponse() {
        List<IncomeOrderItem> items;
        items = CollectionsKt.emptyList();
        this.data = items;

    }

    public final List<IncomeOrderItem> getData() {
        return this.data;
    }

    /**
     * No method here assigns these fields, so until they are filled the Money and Date getters
     * return null and the ints read 0.
     */
    public static final class IncomeOrderItem implements Serializable {
        private Date create_at;
        private int give_pay_status;
        private String title;
        private long id;
        private String caregiver_name;
        private int service_item;
        private int status;
        private int process;
        private String order_no;
        /**
         * Both amounts have the same type Money, and only shown getters read them.
         */
        private Money total_money;
        private Money income_money;


        public final String getTitle() {
            return this.title;
        }

        public final int getProcess() {
            return this.process;
        }

        public final String getOrderNo() {
            return this.order_no;
        }

        public final Money getTotalMoney() {
            return this.total_money;
        }

        public final int getGivePayStatus() {
            return this.give_pay_status;
        }

        /**
         * Returns the stored Date reference itself, so a caller that mutates it changes the item.
         */
        public final Date getCreateAt() {
            return this.create_at;
        }

        public final Money getIncomeMoney() {
            return this.income_money;
        }
    }
}
