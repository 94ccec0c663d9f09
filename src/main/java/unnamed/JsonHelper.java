/*
 * Wraps one shared Gson instance for converting objects to JSON and back, with the companion's
 * methods mirrored as statics. fromJsonList walks a JSON array with org.json and parses each
 * element with Gson into the requested class.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class JsonHelper {
    public static final Companion Companion = new Companion(null);
    /**
     * Built once with default GsonBuilder settings and shared by all three conversions.
     */
    private static final Gson GSON = new GsonBuilder().create();

    /** Static forms of the Companion's methods, for Kotlin callers writing JsonHelper.toJson(...). */
    public static String toJson(Object obj) {
        return Companion.toJson(obj);
    }

    public static <E> List<E> fromJsonList(String json, Class<E> eClass) {
        return Companion.fromJsonList(json, eClass);
    }

    public static <T> T fromJson(String json, Class<T> tClass) {
        return Companion.fromJson(json, tClass);
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String toJson(Object obj) {
            return GSON.toJson(obj);
        }

        public final <E> List<E> fromJsonList(String json, Class<E> eClass) {
            ArrayList<E> list = new ArrayList<>();
            // Null or empty input yields an empty mutable list, never null.
            if (TextUtils.isEmpty(json)) {
                return list;
            }
            try {
                JSONArray array = new JSONArray(json);
                for (int index = 0; index < array.length(); index++) {
                    // getString gives each element's JSON text, for example the object {"id":1} as
                    // a string, which Gson then parses into eClass.
                    E item = GSON.fromJson(array.getString(index), eClass);
                    list.add(item);
                }
            } catch (JSONException e) {
                // Malformed array text is only logged and gives an empty list; a Gson failure on
                // one element is not caught and propagates.
                e.printStackTrace();
            }
            return list;
        }

        public final <T> T fromJson(String json, Class<T> tClass) {
            return GSON.fromJson(json, tClass);
        }
    }
}
