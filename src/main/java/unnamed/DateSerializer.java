/*
 * Writes a Date as whole epoch seconds, the inverse of DateDeserializer.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

final class DateSerializer implements JsonSerializer<Date> {

    @Override
    public JsonElement serialize(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
        if (date == null) {
            return null;
        }
        // Integer division drops the milliseconds, so 1999 ms is written as 1 and a round trip
        // loses sub-second precision.
        return new JsonPrimitive((Number) Long.valueOf(date.getTime() / 1000));
    }
}
