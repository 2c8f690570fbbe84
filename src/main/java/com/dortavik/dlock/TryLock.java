package com.dortavik.dlock;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotate methods that you want to be executed only if some other node has not locked the lock for
 * the given timeout
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface TryLock {
  /**
   * Has no default, so every use of TryLock must set it explicitly, unlike owner(), which may be
   * left out; lockFor() is likewise required.
   */
  String name();

  /**
   * Should be unique across the entire application and all the nodes using the same lock
   *
   * @return The identifier for the service, module, component, method that is trying to acquire
   * this lock
   */
  String owner() default "";

  /**
   * If the lock is acquired and then the node holding the lock is not able to release it
   * due to any exception, the other node would still get to acquire the lock after the timeout
   * in milliseconds
   *
   * @return lock acquired time in milliseconds
   */
  long lockFor();
}
