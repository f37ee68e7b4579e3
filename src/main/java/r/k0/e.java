/*
 * Declares a runtime-visible method annotation whose value may be left out.
 */
package r.k0;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface e {
    /**
     * Defaults to an empty string when omitted.
     */
    String value() default "";
}
