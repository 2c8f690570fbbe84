/*
 * Method annotation carrying a lock name, an optional owner and a lockFor value, retained so it
 * can be read by reflection at runtime.
 */
package com.dortavik.lock;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface TryLock {
    String name();
    String owner() default "";
    long lockFor();
}
