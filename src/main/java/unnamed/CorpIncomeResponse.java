/*
 * CorpIncome reply: a total Money amount plus a list of MonthIncome entries, each pairing a month
 * string with a Money amount.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;
import java.util.List;
import org.joda.money.Money;

/**
 * count_money starts from CommonUtilsKt.getCurrency() and never null. The month list starts from CollectionsKt.emptyList().
 */
public final class CorpIncomeResponse extends BaseResponse {
    private final Money count_money;
    private final List<MonthIncome> income;

    public CorpIncomeResponse() {
        List<MonthIncome> items;
        this.count_money = CommonUtilsKt.getCurrency();
        items = CollectionsKt.emptyList();
        this.income = items;

    }

    public final Money getCountMoney() {
        return this.count_money;
    }

    public final List<MonthIncome> getIncome() {
        return this.income;
    }

    /**
     * IncomeTotal wraps one Money. Its constructor rejects null, and no method can change the
     * value afterward.
     */
    public static final class IncomeTotal implements Serializable {
        private final Money count_money;

        public IncomeTotal(Money count_money) {
            Intrinsics.checkParameterIsNotNull(count_money, "count_money");
            this.count_money = count_money;
        }

        public final Money getCountMoney() {
            return this.count_money;
        }
    }

    /**
     * MonthIncome has no setters, so month and money read null until filled.
     */
    public static final class MonthIncome implements Serializable {
        private String month;
        private Money money;

        public final String getMonth() {
            return this.month;
        }

        public final Money getMoney() {
            return this.money;
        }
    }
}
