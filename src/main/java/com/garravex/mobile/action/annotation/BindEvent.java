/*
 * Marks a class with a string value, empty by default, that is recorded in class files but not
 * kept for runtime reflection.
 */
package com.garravex.mobile.action.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface BindEvent {
    String value() default "";
}
