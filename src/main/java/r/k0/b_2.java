/*
 * Declares a runtime-visible parameter annotation with a required string value.
 */
package r.k0;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface b_2 {
    String value();

    /**
     * Omitted means false.
     */
    boolean encoded() default false;
}
