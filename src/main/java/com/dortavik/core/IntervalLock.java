/*
 * Defines an attempt to take a lock from a LockConfig, reporting whether it succeeded.
 */
package com.dortavik.core;

import com.dortavik.dlock.core.LockConfig;

public interface IntervalLock {
  boolean tryLock(LockConfig lockConfig);
}
