/*
 * Runtime-retained marker for fields, carrying one optional string value that defaults to empty
 * and can be read reflectively.
 */
package com.wellerex.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Logger {
     String value() default "";
}
