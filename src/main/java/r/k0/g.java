/*
 * Declares a runtime-visible method annotation whose method string is required.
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
public @interface g {
    String method();

    /**
     * Both path and hasBody may be omitted; path becomes empty and hasBody false.
     */
    String path() default "";

    boolean hasBody() default false;
}
