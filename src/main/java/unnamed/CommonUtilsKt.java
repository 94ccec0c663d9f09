/*
 * Shared helpers: a level-by-level name lookup in a category tree of up to three levels, money
 * formatting, a zero Money in one fixed currency, and two web base urls read from PrefsStore with
 * built-in fallbacks. The decimal format and the zero amount are created once when the class loads
 * and are shared by all callers.
 */
package unnamed;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;

import org.joda.money.CurrencyUnit;
import org.joda.money.Money;

import java.text.DecimalFormat;
import java.util.Locale;

public final class CommonUtilsKt {
    /**
     * #.## keeps at most two decimals and drops trailing zeros, so 12.50 prints as 12.5 and 3.00
     * prints as 3.
     */
    private static final DecimalFormat moneyFormat = new DecimalFormat("#.##");
    private static final Money currency;

    // Searches the top level, then the children, then the grandchildren of the tree
    public static final Long findCategoryIdByName(GoodCategoryResponse response, String categoryName) {
        Intrinsics.checkParameterIsNotNull(response, "$receiver");
        Intrinsics.checkParameterIsNotNull(categoryName, "categoryName");
        Ref.ObjectRef rootNode = new Ref.ObjectRef();

        // The first match on a level wins, so a name used at a higher level hides the same name
        // lower down.
        for (GoodCategoryResponse.CategoryNode node : response.getTree()) {
            if (Intrinsics.areEqual(node.getCategoryName(), categoryName)) {
                rootNode.element = node;
                break;
            }
        }

        if (rootNode.element == null) {
            for (GoodCategoryResponse.CategoryNode node : response.getTree()) {
                for (GoodCategoryResponse.CategoryNode child : node.getChildList()) {
                    if (Intrinsics.areEqual(child.getCategoryName(), categoryName)) {
                        rootNode.element = child;
                        break;
                    }
                }
                // The inner break only leaves the child loop, so this check is what stops the
                // outer loop.
                if (rootNode.element != null) {
                    break;
                }
            }
        }

        if (rootNode.element == null) {
            for (GoodCategoryResponse.CategoryNode node : response.getTree()) {
                for (GoodCategoryResponse.CategoryNode child : node.getChildList()) {
                    for (GoodCategoryResponse.CategoryNode grandChild : child.getChildList()) {
                        if (Intrinsics.areEqual(grandChild.getCategoryName(), categoryName)) {
                            rootNode.element = grandChild;
                            break;
                        }
                    }
                    if (rootNode.element != null) {
                        break;
                    }
                }
                if (rootNode.element != null) {
                    break;
                }
            }
        }

        GoodCategoryResponse.CategoryNode found = (GoodCategoryResponse.CategoryNode) rootNode.element;
        // Returns null when no node on the three levels matches; deeper levels are never searched.
        return found != null ? Long.valueOf(found.getCategoryId()) : null;
    }

    public static final String formatMoney(Money money) {
        Intrinsics.checkParameterIsNotNull(money, "$receiver");
        String formatted = moneyFormat.format(money.getAmount());
        Intrinsics.checkExpressionValueIsNotNull(formatted, "moneyFormat.format(amount)");
        return formatted;
    }

    public static final Money getCurrency() {
        return currency;
    }

    public static final String getBaseH5Url() {
        // A missing or empty preference falls back to the built-in pattern, whose %s slot is left
        // for the caller to fill.
        return TextUtils.isEmpty((CharSequence) PrefsStore.INSTANCE.getString("BaseH5Url")) ? "http://mall.acme.example/mobile/%s" : PrefsStore.INSTANCE.getString("BaseH5Url");
    }

    public static final String getUserH5Url() {
        return TextUtils.isEmpty((CharSequence) PrefsStore.INSTANCE.getString("BaseUserH5Url")) ? "http://m.acme.example/%s" : PrefsStore.INSTANCE.getString("BaseUserH5Url");
    }

    static {
        // Money.zero needs a currency unit, taken here from Locale.CHINA. The same zero instance
        // is returned by every getCurrency call.
        Money money = Money.zero(CurrencyUnit.of(Locale.CHINA));
        if (money == null) {
            Intrinsics.throwNpe();
        }

        currency = money;
    }
}
