/*
 * Gson deserializer for primitive longs that maps a missing element or empty text to 0 instead of
 * throwing.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

final class LongDeserializer implements JsonDeserializer<Long> {

    @Override
    public Long deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext){
        if (null == jsonElement) {
            return 0L;
        }
            String asString = jsonElement.getAsString();
        if (TextUtils.isEmpty(asString)){
            return 0L;
        }else{
           // Other text must be a whole number. "42" gives 42, while "4.2" or letters make
           // getAsLong throw.
           return jsonElement.getAsLong();
        }
    }
}
