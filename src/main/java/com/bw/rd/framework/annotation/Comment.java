/*
 * Annotation kept at runtime on types and fields. It takes a required value and a name that falls
 * back to a fixed placeholder.
 */
package com.bw.rd.framework.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注释
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target( {ElementType.TYPE, ElementType.FIELD})
public @interface Comment {
    String name() default "未知";

    String value();
}
