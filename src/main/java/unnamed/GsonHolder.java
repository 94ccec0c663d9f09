/*
 * Builds one shared GsonBuilder with the app's adapters for strings, primitive longs and doubles,
 * dates and Money, and creates one Gson from it when the class loads. The nested GsonFactory,
 * reached as Companion, hands out that Gson. It can also build a new Gson from the same builder
 * with the ResponseWrapper deserializer added, which RetrofitFactory uses for its converters. The
 * static gson is created before that adapter is added, so it does not decode ResponseWrapper
 * through ResponseDeserializer.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.jetbrains.annotations.NotNull;
import org.joda.money.Money;

import java.lang.reflect.Type;
import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GsonHolder {
    @NotNull
    private static final Gson gson;
    @NotNull
    private static final GsonBuilder gsonBuilder;
    public static final GsonFactory Companion;

    @NotNull
    public static final GsonBuilder getGsonBuilder() {
        return gsonBuilder;
    }

    @NotNull
    public static final Gson getGson() {
        return gson;
    }

    static {
        Companion = new GsonFactory((DefaultConstructorMarker)null);
        // Date and Money each get a serializer and a deserializer registered separately; Gson uses
        // one for writing and the other for reading. The long and double adapters are bound only
        // to the primitive types, so boxed Long and Double fields do not use them.
        gsonBuilder = (new GsonBuilder())
                .registerTypeAdapter(String.class, (Object)(new StringTypeAdapter()))
                .registerTypeAdapter(Long.TYPE, (Object)(new LongDeserializer())
                ).registerTypeAdapter(Double.TYPE, (Object)(new DoubleDeserializer()))
                .registerTypeAdapter(Date.class, (Object)(new DateSerializer()))
                .registerTypeAdapter(Date.class, (Object)(new DateDeserializer()))
                .registerTypeAdapter(Money.class, (Object)(new MoneySerializer()))
                .registerTypeAdapter(Money.class, (Object)(new MoneyDeserializer()));
        gson = GsonFactory.builderOf(Companion)
                .create();
    }

    @NotNull
    public final String toJson(@NotNull Object obj) {
        Intrinsics.checkParameterIsNotNull(obj, "obj");
        String json = Companion.getGson().toJson(obj);
        Intrinsics.checkExpressionValueIsNotNull(json, "gson.toJson(obj)");
        return json;
    }


    public static final class GsonFactory {
        private GsonFactory() {
        }

        public GsonFactory(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public static final GsonBuilder builderOf(GsonFactory factory) {
            return factory.getBuilder();
        }

        @NotNull
        private final GsonBuilder getBuilder() {
            return gsonBuilder;
        }

        @NotNull
        public final Gson getGson(){
            return gson;
        }

        // adds the response wrapper adapter to the shared builder
        @NotNull
        public final <T> Gson createGson() {
            // Each call registers the adapter on the shared builder again, which then carries it
            // for every later create, and returns a new Gson instance.
            GsonFactory factory = this;
            factory.getBuilder().registerTypeAdapter((Type)ResponseWrapper.class, (Object) new ResponseDeserializer());
            Gson created = factory.getBuilder()
                    .create();
            Intrinsics.checkExpressionValueIsNotNull(created, "mGsonBuilder.create()");
            return created;
        }
    }
}
