/*
 * Runtime-visible type annotation that lists route paths plus two arrays of Interceptor
 * subclasses, one called interceptors and one called handlers; each of the three arrays defaults
 * to empty.
 */
package com.qualerel.urlroute.annotation;

import com.qualerel.urlroute.core.interceptor.Interceptor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RouteModule {
    String[] paths() default {};

    //Interceptor
    Class<? extends Interceptor>[] interceptors() default {};

    Class<? extends Interceptor>[] handlers() default {};

}
