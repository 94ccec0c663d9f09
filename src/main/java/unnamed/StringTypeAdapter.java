/*
 * Lets String fields come out of Gson parsing non-null, while writing keeps a null value as JSON
 * null. A null value that is written and read back therefore becomes the empty string.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

// reads JSON null as an empty string
final class StringTypeAdapter extends TypeAdapter<String> {

   public StringTypeAdapter(){}

   @Override
   public String read(@NotNull final JsonReader reader) throws IOException {
      if (Intrinsics.areEqual(reader.peek(), JsonToken.NULL)) {
         reader.nextNull();
         return "";
      } else {
         // A JSON number comes back as its text, so 12 gives "12". Objects and arrays make
         // nextString throw.
         String value = reader.nextString();
         Intrinsics.checkExpressionValueIsNotNull(value, "reader.nextString()");
         return value;
      }
   }

   @Override
   public void write(@NotNull final JsonWriter writer,  String value) throws IOException {
      // Null is written as JSON null, so it reads back as "" rather than null.
      if ((value) == null) {
         writer.nullValue();
      } else {
         writer.value(value);
      }
   }
}
