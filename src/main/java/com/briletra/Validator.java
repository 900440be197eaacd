/*
 * Checks a submitted UserModel inside its constructor and stops at the first rule that fails. On a
 * failure it shows that rule's message on the error label; otherwise it passes the model to the
 * AuthValidator.
 */
package com.briletra;

import javax.swing.JLabel;

class Validator {
  Validate validate = new Validate();

  Validator(UserModel userModel, AuthValidator authValidator, JLabel jlError) {
    // Only the sign up form gives the model a user id and a display name
    boolean isSignUp = userModel.getUserId() != null;
    String error = null;

    // The order decides which single message appears: email first, then the display name for
    // sign-ups only, then the password. For example, a bad email with a blank password shows only
    // the email error.
    if (!this.validate.isValidEmail(userModel.getEmail())) {
      error = "Enter a valid email";
    } else if (isSignUp && !this.validate.isFilled(userModel.getUserName())) {
      error = "Enter a display name";
    } else if (!this.validate.isFilled(userModel.getUserPassword())) {
      error = "Enter a password";
    }

    if (error != null) {
      jlError.setText(error);
      jlError.setVisible(true);
    } else {
      // Hides any error left over from an earlier click.
      jlError.setVisible(false);

      if (isSignUp) {
        authValidator.onSignUpValidated(userModel);
      } else {
        authValidator.onLoginValidated(userModel);
      }
    }
  }
}
