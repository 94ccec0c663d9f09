package unnamed;

import java.lang.reflect.Field;

/**
 * Translates a field into a name.
 */
public interface FieldNameTranslator {
    /**
     * The name is chosen from the Field alone, with no other context given.
     */
    String translateName(Field f);

}
