/*
 * Converts between JSON strings and Date values for Gson, writing with a US-locale format and
 * reading through a chain of fallbacks. Deserialization accepts only primitive JSON values, parses
 * each one to a Date, then wraps the result as a Date, Timestamp or java.sql.Date to match the
 * requested type. Both formatting and parsing lock on parseFormat, because DateFormat objects keep
 * mutable state.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.util.ISO8601Utils;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class DateAdapter implements JsonDeserializer, JsonSerializer<Date> {
    /**
     * Used for output and as the second parse attempt; the convenience constructors always build
     * it with Locale.US.
     */
    private final DateFormat format;
    /**
     * First parse attempt, in the device's default locale; it is also the lock that guards both
     * formats.
     */
    private final DateFormat parseFormat;

    DateAdapter() {
        // Style 2 is DateFormat.MEDIUM for both date and time.
        this(DateFormat.getDateTimeInstance(2, 2, Locale.US), DateFormat.getDateTimeInstance(2, 2));
    }

    public DateAdapter(int dateStyle, int timeStyle) {
        this(DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.US), DateFormat.getDateTimeInstance(dateStyle, timeStyle));
    }

    DateAdapter(String datePattern) {
        this(new SimpleDateFormat(datePattern, Locale.US), new SimpleDateFormat(datePattern));
    }

    DateAdapter(DateFormat format, DateFormat parseFormat) {
        this.format = format;
        this.parseFormat = parseFormat;
    }

    /**
     * Tries parseFormat, then format, then ISO 8601 from position 0; only when all three fail does
     * it throw a JsonSyntaxException holding the raw text and the last error.
     */
    private Date parseDate(JsonElement json) {
        Date parse;
        synchronized (this.parseFormat) {
            try {
                parse = this.parseFormat.parse(json.getAsString());
            } catch (ParseException e) {
                try {
                    return this.format.parse(json.getAsString());
                } catch (ParseException e2) {
                    try {
                        return ISO8601Utils.parse(json.getAsString(), new ParsePosition(0));
                    } catch (ParseException e3) {
                        throw new JsonSyntaxException(json.getAsString(), e3);
                    }
                }
            }
        }
        return parse;
    }

    public Date deserializeDate(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (!(json instanceof JsonPrimitive)) {
            throw new JsonParseException("The date should be a string value");
        }
        Date date = parseDate(json);
        if (typeOfT == Date.class) {
            return date;
        }
        if (typeOfT == Timestamp.class) {
            return new Timestamp(date.getTime());
        }
        if (typeOfT == java.sql.Date.class) {
            return new java.sql.Date(date.getTime());
        }
        // Any target other than the three date classes is rejected rather than converted.
        throw new IllegalArgumentException(getClass() + " cannot deserialize to " + typeOfT);
    }

    public JsonElement serialize(Date date, Type typeOfSrc, JsonSerializationContext context) {
        String dateFormatAsString;
        // Formatting uses format, but it takes the parseFormat lock so that reads and writes share
        // one lock.
        synchronized (this.parseFormat) {
            dateFormatAsString = this.format.format(date);
        }
        return new JsonPrimitive(dateFormatAsString);
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return deserializeDate(json, typeOfT, context);
    }

    @Override
    public String toString() {
        return DateAdapter.class.getSimpleName() + "(" + this.parseFormat.getClass().getSimpleName() + ")";
    }
}
