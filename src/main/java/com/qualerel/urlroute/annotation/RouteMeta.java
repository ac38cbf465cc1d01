/*
 * Runtime-visible type annotation that carries a project name and a module name, each defaulting
 * to the empty string.
 */
package com.qualerel.urlroute.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RouteMeta {

    String project() default "";

    String module() default "";

}
