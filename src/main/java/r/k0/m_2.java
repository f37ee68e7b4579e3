/*
 * A method annotation kept at runtime so reflection can read it; value defaults to the empty
 * string.
 */
package r.k0;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An HTTP POST to the given relative URL.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface m_2 {
    String value() default "";
}
