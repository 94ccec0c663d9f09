/*
 * Reads Money amounts from JSON text or numbers, always in the currency of Locale.CHINA, which is
 * looked up once when the class loads. The Companion only passes that currency back to the
 * deserializer.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.joda.money.CurrencyUnit;
import org.joda.money.Money;

import kotlin.jvm.internal.DefaultConstructorMarker;

final class MoneyDeserializer implements JsonDeserializer<Money> {
    @NotNull
    private static final CurrencyUnit chinaCurrency;
    public static final MoneyDeserializer.Companion Companion;

    @NotNull
    public static final CurrencyUnit getChinaCurrency() {
        return chinaCurrency;
    }

    @Override
    public final Money deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // A missing element or empty text becomes zero in that currency. Other text is parsed
        // exactly by BigDecimal and rounded half-down to the currency's decimal places: for a
        // two-place currency, "1.005" gives 1.00 and "1.006" gives 1.01.
        return null != jsonElement && !TextUtils.isEmpty(jsonElement.getAsString())
                ? Money.of(MoneyDeserializer.Companion.currencyOf(Companion), new BigDecimal(jsonElement.getAsString()), RoundingMode.HALF_DOWN)
                : Money.zero(MoneyDeserializer.Companion.currencyOf(Companion));
    }

    static {
        Companion = new MoneyDeserializer.Companion( (DefaultConstructorMarker)null);
        chinaCurrency = CurrencyUnit.of(Locale.CHINA);

    }

    public static final class Companion {
       private final CurrencyUnit getCurrency() {
            return MoneyDeserializer.getChinaCurrency();
        }

        public static final CurrencyUnit currencyOf(MoneyDeserializer.Companion companion) {
            return companion.getCurrency();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
