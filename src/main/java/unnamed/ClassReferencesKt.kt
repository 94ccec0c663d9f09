/*
 * Gives the Java class behind a KClass. Primitive classes are swapped for their boxed java.lang
 * types, so the result can stand for object values.
 */
package unnamed

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() {
        // Requires the KClass to be class-based, because that is how the getter reaches its Java
        // class.
        val jClass = (this as ClassBasedDeclarationContainer).jClass
        if (!jClass.isPrimitive) return jClass as Class<T>
        // Primitive classes are replaced by their boxed counterparts
        val boxed: Class<*> = when (jClass.name) {
            "double" -> Class.forName("java.lang.Double")
            "int" -> Class.forName("java.lang.Integer")
            "byte" -> Class.forName("java.lang.Byte")
            "char" -> Class.forName("java.lang.Character")
            "long" -> Class.forName("java.lang.Long")
            "boolean" -> Class.forName("java.lang.Boolean")
            "float" -> Class.forName("java.lang.Float")
            "short" -> Class.forName("java.lang.Short")
            else -> jClass
        }
        // Example: Int::class resolves to primitive int, so java.lang.Integer is returned. A
        // primitive not listed, such as void, falls through to jClass unchanged.
        return boxed as Class<T>
    }
