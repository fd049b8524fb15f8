/*
 * Runtime-visible annotation for methods and types carrying a URL path, empty by default;
 * subclasses inherit it from an annotated class.
 */
package com.lib.http.api;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface UrlPath {

    //请求的url地址，只要path即可
    public String value() default "";
}
