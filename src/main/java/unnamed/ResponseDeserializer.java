/*
 * Decodes the server's response envelope into a ResponseWrapper. It reads code, msg, version and
 * timestamp straight from the JSON object and hands the data member back to Gson, typed by the
 * wrapper's generic argument. GsonHolder's createGson registers it for the Retrofit converter.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

final class ResponseDeserializer<T> implements JsonDeserializer<ResponseWrapper<T>> {

    public  ResponseDeserializer(){}

    @Override
    public ResponseWrapper<T> deserialize(JsonElement json,  Type typeOfT,  JsonDeserializationContext context) {
        Intrinsics.checkParameterIsNotNull(json, "json");
        Intrinsics.checkParameterIsNotNull(typeOfT, "typeOfT");
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The body must be a JSON object with code, msg, version and timestamp present. A missing
        // member gives a null element, and the following get call fails.
        final JsonObject obj =  json.getAsJsonObject();
        final JsonElement valCode = obj.get("code");
        final int code =  Integer.valueOf(valCode.getAsInt());
        final JsonElement valMsg =  obj.get("msg");
        final String msg =  String.valueOf(valMsg.getAsString());
        final JsonElement valVersion =  obj.get("version");
        final String version =  String.valueOf(valVersion.getAsString());
        final JsonElement valTimestamp =  obj.get("timestamp");
        final long timestamp =  Long.valueOf(valTimestamp.getAsLong());
        final JsonElement valData =  obj.get("data");
        // the data type is the wrapper's type argument
        final ParameterizedType realTypeArgument = (ParameterizedType)typeOfT;
        // For ResponseWrapper<List<Item>>, index 0 is List<Item>, so data is built as that list. A
        // raw ResponseWrapper type is not a ParameterizedType, and the cast above throws for it.
        final Object data =  context.deserialize(valData, realTypeArgument.getActualTypeArguments()[0]);
         final ResponseWrapper responseWrapper =  new ResponseWrapper(code, msg, version, timestamp, data);
        return (ResponseWrapper<T>) responseWrapper;
    }
}
