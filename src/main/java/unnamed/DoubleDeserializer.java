/*
 * Gson deserializer for primitive doubles that turns a missing element or empty text into 0.0
 * instead of failing.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

final class DoubleDeserializer implements JsonDeserializer<Double> {

    @Override
    public Double deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext){
        if (null == jsonElement) {
            return 0.0D;
        }else
        {
            String asString =  jsonElement.getAsString();
            if (TextUtils.isEmpty(asString)) {
                return 0.0D;
            }
            // Non-empty text must parse as a number. "1.5" gives 1.5, while other text makes
            // getAsDouble throw.
            return jsonElement.getAsDouble();

        }

    }
}
