/*
 * Runtime retention lets BaseRequest read the action by reflection. @Inherited gives subclasses
 * their parent's action unless they declare their own.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The API action of a request class, sent as methodName (read by BaseRequest).
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ApiEndpoint {
    String value();
}
