package unnamed

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

/**
 * Maps a primitive KClass to its boxed class, e.g. Int::class gives java.lang.Integer, not int;
 * other classes come back unchanged.
 */
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() {
        // Fails with ClassCastException if the KClass is not backed by
        // ClassBasedDeclarationContainer.
        val jClass = (this as ClassBasedDeclarationContainer).jClass
        if (!jClass.isPrimitive) return jClass as Class<T>
        // Primitive classes are replaced by their boxed counterparts
        val boxed: Class<*> = when (jClass.name) {
            "double" -> java.lang.Double::class.java
            "int" -> java.lang.Integer::class.java
            "byte" -> java.lang.Byte::class.java
            "char" -> java.lang.Character::class.java
            "long" -> java.lang.Long::class.java
            "boolean" -> java.lang.Boolean::class.java
            "float" -> java.lang.Float::class.java
            "short" -> java.lang.Short::class.java
            else -> jClass
        }
        return boxed as Class<T>
    }
