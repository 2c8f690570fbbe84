package com.dortavik.dlock.core;

/** The values of one {@link com.dortavik.dlock.TryLock}: the lock's name, its owner and lockFor ms. */
public record LockConfig(String name, String owner, long lockFor) {
}
