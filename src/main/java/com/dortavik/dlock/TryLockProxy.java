/*
 * Wraps a target in a JDK dynamic proxy for one interface, so that a call whose implementing
 * method carries TryLock runs only when the interval lock is granted, and is skipped otherwise.
 */
package com.dortavik.dlock;

import com.dortavik.dlock.core.IntervalLock;
import com.dortavik.dlock.core.LockConfig;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/** Calls the target's {@link TryLock} methods only on the node that gets their interval lock. */
public final class TryLockProxy {
  private TryLockProxy() {
  }

  public static <T> T of(Class<T> type, T target, IntervalLock intervalLock) {
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
        (proxy, method, args) -> {
          // The annotation is read from the target class's public method with the same signature,
          // not from the interface method.
          TryLock tryLock = target.getClass()
              .getMethod(method.getName(), method.getParameterTypes()).getAnnotation(TryLock.class);
          if (tryLock != null && !intervalLock.tryLock(
              new LockConfig(tryLock.name(), tryLock.owner(), tryLock.lockFor()))) {
            return null;
          }
          try {
            return method.invoke(target, args);
          } catch (InvocationTargetException e) {
            // Rethrows the target's own exception instead of the reflection wrapper.
            throw e.getCause();
          }
        }));
  }
}
