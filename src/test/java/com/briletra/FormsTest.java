/*
 * Drives the login and sign-up panels directly on the Swing event thread, typing into their fields
 * and clicking their buttons. It checks the live email border, the error label's text and what
 * reaches the RecordingAccessUI. Two line borders of different colours stand for the normal and
 * error borders, so assertSame can tell which one a field holds. A third test checks Validate's
 * rules on sample strings.
 */
package com.briletra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import org.junit.jupiter.api.Test;

class FormsTest {
  Border normal = BorderFactory.createLineBorder(Color.BLUE);
  Border error = BorderFactory.createLineBorder(Color.RED);
  RecordingAccessUI accessUI = new RecordingAccessUI();

  /**
   * Searches only the panel's direct children. The == comparison works because the forms set the
   * shared Color.red constant itself.
   */
  static JLabel errorLabel(java.awt.Container panel) {
    for (Component component : panel.getComponents()) {
      if (component instanceof JLabel label && label.getForeground() == Color.red) {
        return label;
      }
    }
    return null;
  }

  @Test
  void loginFormHandsValidInputOnAndShowsErrors() throws Exception {
    // All steps run inside one invokeAndWait, so setText fires the document listener and doClick
    // fires the action listener before each following assertion.
    SwingUtilities.invokeAndWait(() -> {
      AuthLogin login = new AuthLogin(this.normal, this.normal, this.normal, this.normal, this.error, this.accessUI);
      JLabel jlError = errorLabel(login);

      // ann@example has no dot-separated final label, so the listener sets the error border and
      // the click reports the email rule.
      AuthLogin.jbUserName.setText("ann@example");
      assertSame(this.error, AuthLogin.jbUserName.getBorder());
      AuthLogin.jbUserPass.setText("secret");
      AuthLogin.jbLogin.doClick();
      assertTrue(jlError.isVisible());
      assertEquals("Enter a valid email", jlError.getText());

      AuthLogin.jbUserName.setText("ann@example.com");
      assertSame(this.normal, AuthLogin.jbUserName.getBorder());
      // With a valid email and an empty password, the password rule comes next in Validator's
      // order, and nothing reaches logins.
      AuthLogin.jbUserPass.setText("");
      AuthLogin.jbLogin.doClick();
      assertEquals("Enter a password", jlError.getText());
      assertTrue(this.accessUI.logins.isEmpty());

      AuthLogin.jbUserPass.setText("secret");
      // Two clicks toggle the echo char to 0 and then back to '*'.
      login.jcShowPassword.doClick();
      assertEquals(0, AuthLogin.jbUserPass.getEchoChar());
      login.jcShowPassword.doClick();
      assertEquals('*', AuthLogin.jbUserPass.getEchoChar());
      // With both fields valid, the error label hides and the first recorded login holds the typed
      // email and password. No sign-up is recorded.
      AuthLogin.jbLogin.doClick();
      assertFalse(jlError.isVisible());
      assertEquals("ann@example.com", this.accessUI.logins.get(0).getEmail());
      assertEquals("secret", this.accessUI.logins.get(0).getUserPassword());
      assertTrue(this.accessUI.signUps.isEmpty());
    });
  }

  @Test
  void signUpFormHandsValidInputOnAndShowsErrors() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      AuthSignUp signUp = new AuthSignUp(this.normal, this.normal, this.normal, this.normal, this.error, this.accessUI);
      JLabel jlError = errorLabel(signUp);

      // ann.example.com has no @, so the error border is set.
      signUp.jbEmail.setText("ann.example.com");
      assertSame(this.error, signUp.jbEmail.getBorder());
      signUp.jbUserPass.setText("secret");
      signUp.jbSignUp.doClick();
      assertEquals("Enter a valid email", jlError.getText());

      signUp.jbEmail.setText("ann@example.com");
      assertSame(this.normal, signUp.jbEmail.getBorder());
      // The email is now valid but the display name is empty, so the sign-up-only rule fires and
      // nothing is recorded.
      signUp.jbSignUp.doClick();
      assertTrue(jlError.isVisible());
      assertEquals("Enter a display name", jlError.getText());
      assertTrue(this.accessUI.signUps.isEmpty());

      signUp.jbDisplayName.setText("Ann");
      signUp.jcShowPassword.doClick();
      assertEquals(0, signUp.jbUserPass.getEchoChar());
      signUp.jcShowPassword.doClick();
      assertEquals('*', signUp.jbUserPass.getEchoChar());
      // The password typed earlier is still in the field, so every rule passes.
      signUp.jbSignUp.doClick();
      assertFalse(jlError.isVisible());
      UserModel userModel = this.accessUI.signUps.get(0);
      assertEquals("Ann", userModel.getUserName());
      assertEquals("ann@example.com", userModel.getEmail());
      // The id is a UUID with its 4 dashes removed: 36 chars minus 4 gives 32, within the limit of
      // 35 checked here.
      assertTrue(userModel.getUserId().length() <= 35);
      assertTrue(this.accessUI.logins.isEmpty());
    });
  }

  @Test
  void validateRules() {
    Validate validate = new Validate();
    // The local part may hold dots and a plus sign, and the domain may have several labels.
    assertTrue(validate.isValidEmail("ann.lee+1@mail.example.org"));
    assertFalse(validate.isValidEmail(""));
    // These fail for a missing final dot label, a second @ that the domain class does not allow,
    // and a space in the local part.
    assertFalse(validate.isValidEmail("ann@example"));
    assertFalse(validate.isValidEmail("ann@@example.com"));
    assertFalse(validate.isValidEmail("ann lee@example.com"));
    assertTrue(validate.isFilled("Ann"));
    // Whitespace alone counts as not filled, because isBlank ignores it.
    assertFalse(validate.isFilled("  "));
  }
}
