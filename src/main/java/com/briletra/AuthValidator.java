package com.briletra;

public interface AuthValidator {
  // Receives the input of the login form once it is valid
  public void onLoginValidated(UserModel userModel);

  // Receives the input of the sign up form once it is valid
  public void onSignUpValidated(UserModel userModel);
}
