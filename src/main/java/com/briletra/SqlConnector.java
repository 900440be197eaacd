/*
 * Reads the url, user and password once, from the database.properties classpath resource, and then
 * opens a JDBC connection from them on each createConnection call.
 */
package com.briletra;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

class SqlConnector {
  Properties properties = new Properties();

  SqlConnector() {
    // Read the url, user and password of the database
    try (InputStream inputStream = SqlConnector.class.getResourceAsStream("/database.properties")) {
      this.properties.load(inputStream);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  Connection createConnection() throws SQLException {
    // Each call opens a new connection that the caller must close. The properties are read at call
    // time, so AuthTest can change the url after construction.
    return DriverManager.getConnection(
      this.properties.getProperty("url"),
      this.properties.getProperty("user"),
      this.properties.getProperty("password")
    );
  }
}
