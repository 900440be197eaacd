/*
 * Holds a user's id, email, display name and password. The fields are set only by the
 * constructors, and the getters read them back.
 */
package com.briletra;

public class UserModel {
  private String userId;
  private String email;
  private String userName;
  private String userPassword;

  public UserModel() {
  }

  /**
   * This is the login shape: the id and name stay null, which is how Validator tells a login from
   * a sign-up.
   */
  public UserModel(String email, String userPassword) {
    this.email = email;
    this.userPassword = userPassword;
  }

  public UserModel(String userId, String email, String userName, String userPassword) {
    this(email, userPassword);
    this.userId = userId;
    this.userName = userName;
  }

  public String getUserId() {
    return this.userId;
  }

  public String getEmail() {
    return this.email;
  }

  public String getUserName() {
    return this.userName;
  }

  public String getUserPassword() {
    return this.userPassword;
  }
}
