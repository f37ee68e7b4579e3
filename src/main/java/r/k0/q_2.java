/*
 * A parameter annotation kept at runtime. value has no default, so every use must name the
 * placeholder, and encoded defaults to false.
 */
package r.k0;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Replaces {value} in the relative URL.
 */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface q_2 {
    String value();
    boolean encoded() default false;
}
