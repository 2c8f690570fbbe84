/*
 * Tests JdbcIntervalLock against an in-memory H2 database built from interval_lock.sql, and checks
 * that two proxies over that database run an annotated job once.
 */
package com.dortavik.dlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dortavik.dlock.core.IntervalLock;
import com.dortavik.dlock.core.JdbcIntervalLock;
import com.dortavik.dlock.core.LockConfig;
import org.junit.Test;

public class TryLockTest {
  /**
   * DB_CLOSE_DELAY=-1 keeps the database and its rows after each connection closes, so every test
   * using this URL shares them.
   */
  private static final String URL =
      "jdbc:h2:mem:locks;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:interval_lock.sql'";

  @Test
  public void takesEachLockOncePerInterval() throws InterruptedException {
    IntervalLock lock = new JdbcIntervalLock(URL);
    LockConfig config = new LockConfig("a", "test", 1000);
    assertTrue(lock.tryLock(config));
    assertFalse(lock.tryLock(config));
    assertTrue(lock.tryLock(new LockConfig("b", "test", 1000)));
    // Sleeping past the 1000 ms interval lets the next call delete the expired row for "a".
    Thread.sleep(1100);
    assertTrue(lock.tryLock(config));
  }

  @Test(expected = IllegalStateException.class)
  public void failsWithoutTheTable() {
    // Without the INIT script the table is absent, so the delete statement fails.
    new JdbcIntervalLock("jdbc:h2:mem:empty").tryLock(new LockConfig("a", "test", 1000));
  }

  public static class Job implements Runnable {
    int runs;

    /**
     * Sixty seconds outlasts the test, so the second proxy finds the lock held.
     */
    @TryLock(name = "job", lockFor = 60000)
    public void run() {
      runs++;
    }
  }

  @Test
  public void runsTheJobOnOneNode() {
    Job job = new Job();
    TryLockProxy.of(Runnable.class, job, new JdbcIntervalLock(URL)).run();
    // A second lock instance stands for another node.
    TryLockProxy.of(Runnable.class, job, new JdbcIntervalLock(URL)).run();
    assertEquals(1, job.runs);
  }
}
