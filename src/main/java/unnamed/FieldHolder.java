/*
 * Holds a reflected field, made accessible through ReflectUtil on construction.
 */
package unnamed;

import java.lang.reflect.Field;

public final class FieldHolder {
    private final Field field;

    public FieldHolder(Field field) {
        ReflectUtil.makeAccessible(field);
        this.field = field;
    }
}
