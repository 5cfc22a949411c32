/*
 * Runtime-kept method annotation with one required string value, which reflection can read from
 * the annotated method.
 */
package com.drasavan.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MessagerHandlerAction {
    String value();
}
