/*
 * Writes Money as a plain JSON number holding its amount, without the currency. A null Money is
 * written as 0.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.money.Money;

final class MoneySerializer implements JsonSerializer<Money> {

     public  MoneySerializer(){}

    @Override
    public JsonElement serialize(Money money, Type type, JsonSerializationContext jsonSerializationContext)  {
        if (money == null) {
            return (JsonElement)(new JsonPrimitive((double)0));
        }else {
            // The amount goes through doubleValue, so the JSON carries the nearest double rather
            // than the exact decimal.
            return (JsonElement)(new JsonPrimitive(money.getAmount().doubleValue()));
        }
    }
}
