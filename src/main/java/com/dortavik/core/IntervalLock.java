package com.dortavik.core;

public interface IntervalLock {
  /**
   * Reports the outcome as a boolean, so callers must check the result.
   */
  boolean tryLock(LockConfig lockConfig);
}
