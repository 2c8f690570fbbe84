package com.dortavik.dlock.core;

/**
 * IntervalLock is essentially a kind of a ttl lock, which would move on to another node,
 * in a cluster, if the lock isn't unlocked within the specified amount of time.
 */
public interface IntervalLock {

  /**
   * Get an interval lock on the resource identified by the lockConfig.
   * If the lock is already taken by any other process, the method returns false immediately.
   *
   * @param config The config to identify the resource and the timeout for the lock
   * @return true if the lock is acquired, false otherwise
   */
  boolean tryLock(LockConfig config);
}
