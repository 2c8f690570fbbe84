/*
 * One-method abstraction for a lock attempt configured by a LockConfig, returning a boolean
 * outcome.
 */
package com.dortavik.lock.core;

import com.dortavik.dlock.core.LockConfig;

public interface IntervalLock {
    boolean tryLock(LockConfig lockConfig);
}
