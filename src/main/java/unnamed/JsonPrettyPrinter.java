/*
 * Reformats a JSON object string with indentation, using one shared parser and one pretty-printing
 * Gson, both created in the static initializer. Companion holds the logic and reaches the two
 * instances through the static getters. The static normalizeJson just delegates to Companion.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class JsonPrettyPrinter {
    @NotNull
    private static final JsonParser jsonParser;
    @NotNull
    private static final Gson gson;
    public static final Companion Companion;

    @NotNull
    public static final JsonParser getJsonParser() {
        return jsonParser;
    }

    @NotNull
    public static final Gson getGson() {
        return gson;
    }

    static {
        Companion = new Companion((DefaultConstructorMarker)null);
        jsonParser = new JsonParser() ;
        // setPrettyPrinting makes toJson emit newlines and two-space indentation instead of one
        // compact line.
        gson = (new GsonBuilder()).setPrettyPrinting().create() ;
    }

    /** Static form of Companion.normalizeJson, for Kotlin callers. */
    @NotNull
    public static String normalizeJson(@NotNull String json) {
        return Companion.normalizeJson(json);
    }

    public static final class Companion {
        private final JsonParser getParser() {
            return JsonPrettyPrinter.getJsonParser();
        }

        private final Gson getGsonInstance() {
            return JsonPrettyPrinter.getGson();
        }

        @NotNull
        public final String normalizeJson(@NotNull String json) {
            Intrinsics.checkParameterIsNotNull(json, "json");
            Companion helper = this;
            // Input must be a single JSON object. Malformed text makes parse throw, and an array
            // or primitive at the top level makes getAsJsonObject throw. Example: {"a":1} comes
            // back as three lines, with "a" indented.
            String result = helper.getGsonInstance().toJson((JsonElement) helper.getParser().parse(json).getAsJsonObject());
            if (result == null) {
                Intrinsics.throwNpe();
            }
            return result;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
