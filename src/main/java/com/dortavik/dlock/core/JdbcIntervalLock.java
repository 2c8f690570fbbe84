/*
 * Grants a named lock to one caller per interval by keeping a row with its expiry time in
 * interval_lock. Each call opens its own connection, deletes that name's expired row, then inserts
 * a fresh one.
 */
package com.dortavik.dlock.core;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/** An {@link IntervalLock} that the nodes share through the table of interval_lock.sql. */
public class JdbcIntervalLock implements IntervalLock {
  private final String url;

  public JdbcIntervalLock(String url) {
    this.url = url;
  }

  @Override
  public boolean tryLock(LockConfig config) {
    try (Connection connection = DriverManager.getConnection(url)) {
      // One timestamp serves as both the expiry cutoff and the start, e.g. now=5000 and
      // lockFor=1000 store 6000, and a call at 6000 deletes it.
      long now = System.currentTimeMillis();
      try (PreparedStatement delete = connection.prepareStatement(
          "DELETE FROM interval_lock WHERE name = ? AND locked_until <= ?")) {
        delete.setString(1, config.name());
        delete.setLong(2, now);
        delete.executeUpdate();
      }
      try (PreparedStatement insert = connection.prepareStatement(
          "INSERT INTO interval_lock (name, owner, locked_until) VALUES (?, ?, ?)")) {
        insert.setString(1, config.name());
        insert.setString(2, config.owner());
        insert.setLong(3, now + config.lockFor());
        return insert.executeUpdate() == 1;
      } catch (SQLException taken) {
        return false;
      }
    } catch (SQLException e) {
      // Failures outside the insert, such as a missing table, are raised rather than reported as
      // false.
      throw new IllegalStateException(e);
    }
  }
}
