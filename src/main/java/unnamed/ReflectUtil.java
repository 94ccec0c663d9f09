/*
 * Calls setAccessible(true) only when the field or its declaring class is not public, so later
 * reflective reads and writes of such fields are not refused for access.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Reflection helpers.
 */
public final class ReflectUtil {
    private ReflectUtil() {
    }

    /** Makes a field that is not public usable through reflection. */
    public static void makeAccessible(Field field) {
        if (!Modifier.isPublic(field.getModifiers()) || !Modifier.isPublic(field.getDeclaringClass().getModifiers())) {
            field.setAccessible(true);
        }
    }
}
