/*
 * Gson deserializer that reads a Date from a JSON number of epoch seconds.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Description:JsonDeserializer 自定义的解析
 */
final class DateDeserializer implements JsonDeserializer<Date> {
    @Override
    public Date deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext){
        // A missing element or a value of 0 gives a null Date. Otherwise 1500, for example,
        // becomes new Date(1500000).
        if (null ==jsonElement ||jsonElement.getAsLong() == 0){
            return null;
        }else {
          // the value is in seconds
          return  new Date(jsonElement.getAsLong() * 1000L);

        }
    }
}
