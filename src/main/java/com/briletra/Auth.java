/*
 * Signs users in and registers them against an auth_users table over JDBC, returning each outcome
 * as a Task and showing a dialog for user-facing failures. Each method opens its own connection
 * from the shared SqlConnector and replaces the task field on every call, so callers should read
 * the returned Task rather than keep an earlier one.
 */
package com.briletra;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JOptionPane;

public class Auth extends Task {
  SqlConnector sqlConnector = new SqlConnector();
  Task task = new Task();

  /**
   * Returns a fresh Task that is true when a row exists for the email and its password matches,
   * and false for an unknown email or a wrong password.
   */
  public Task signInWithEmailPassword (String email, String password) {
    task = new Task();
    String select = "SELECT * FROM auth_users WHERE email = ?";

    try(var connection = this.sqlConnector.createConnection();
        var preparedStatement = connection.prepareStatement(select);) {
      preparedStatement.setString(1, email);

      try(var resultSet = preparedStatement.executeQuery()) {
        // Check for next row
        boolean emailExists = resultSet.next();

        // next() is false when no row matches, and the table definition below declares email
        // UNIQUE, so at most one row can match.
        if (emailExists) {
          String userPassword = resultSet.getString("password");
          // This is an exact, case-sensitive comparison with the stored string, and a null stored
          // value compares false.
          if (password.equals(userPassword)) {
            System.out.println("Logged In");
            this.task.setTaskResult(true);
          } else {
            new AlertDialog("Wrong password", "Password", JOptionPane.ERROR_MESSAGE);
            this.task.setTaskResult(false);
          }
        } else {
          this.task.setTaskResult(false);
          new AlertDialog("No user corresponding to this identifier", "Error", JOptionPane.INFORMATION_MESSAGE);
          System.err.println("No user found");
        }
      }
    } catch (SQLException e) {
      new AlertDialog("Something went wrong", "Database error", JOptionPane.ERROR_MESSAGE);
      e.printStackTrace();
    }

    return this.task;
  }

  /**
   * Creates auth_users if needed and inserts one row built from userModel; the Task is true only
   * when a row was inserted.
   */
  public Task createUserWithEmailPassword(UserModel userModel) {
    this.task = new Task();
    // Runs on every registration, and IF NOT EXISTS leaves an existing table as it is. Because
    // email is UNIQUE, a duplicate email makes the insert throw SQLException.
    String createTableSQL =
      "CREATE TABLE IF NOT EXISTS auth_users (userId VARCHAR(35) PRIMARY KEY," +
      "email VARCHAR(50) UNIQUE NOT NULL," +
      "displayName VARCHAR(30)," +
      "password VARCHAR(25) NOT NULL)";

    String insertQuery =
      "INSERT INTO auth_users (userId, email, displayName, password) VALUES (?, ?, ?, ?)";

    try (Connection connection = this.sqlConnector.createConnection();
         PreparedStatement createTable = connection.prepareStatement(createTableSQL);
         PreparedStatement insertStatement = connection.prepareStatement(insertQuery)) {
      // Execute the table creation statement...
      createTable.execute();

      // Set the values for parameters in the INSERT statement
      insertStatement.setString(1, userModel.getUserId());
      insertStatement.setString(2, userModel.getEmail());
      insertStatement.setString(3, userModel.getUserName());
      insertStatement.setString(4, userModel.getUserPassword());

      // Execute the insert statement and get the number of rows affected
      int rowsInserted = insertStatement.executeUpdate();

      // executeUpdate returns the affected row count, so a single inserted row gives 1.
      if (rowsInserted > 0) {
        this.task.setTaskResult(true);
        System.out.println("Account created successfully");
      } else {
        this.task.setTaskResult(false);
        new AlertDialog("Account creation failed. Try again later", "Server error", JOptionPane.ERROR_MESSAGE);
        System.err.println("Error occurred");
      }
    } catch (SQLException e) {
      // Any SQL failure, a duplicate email included, yields false and a generic dialog.
      this.task.setTaskResult(false);
      new AlertDialog("Something went wrong", "Database error", JOptionPane.ERROR_MESSAGE);
      e.printStackTrace();
    }

    return this.task;
  }
}
