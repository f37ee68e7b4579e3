/*
 * Kept at runtime and allowed only on parameters; value defaults to the empty string and encoding
 * to "binary".
 */
package r.k0;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A part of a multipart body; without a name the argument is a whole part.
 */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface o_2 {
    String value() default "";
    String encoding() default "binary";
}
