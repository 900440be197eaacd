/*
 * Builds the sign-in form: an email field, a masked password field with a show-password toggle, a
 * hidden error label and a login button, stacked in one GridBagLayout column. The constructor
 * stores the borders and the AuthValidator supplied by the frame, then calls createPanel to lay
 * everything out and wire the listeners. Clicking login packs the trimmed email and the password
 * into a new UserModel and hands it, together with the validator and the error label, to
 * Validator.
 */
package com.briletra;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.Border;

class AuthLogin extends JPanel {
  // Add componentsUI
  static JTextField jbUserName = new JTextField();
  /**
   * Like jbUserName, these fields are static and shared by every AuthLogin, so a second instance
   * would re-parent the same components and attach more listeners to them.
   */
  static JPasswordField jbUserPass = new JPasswordField();
  static JButton jbLogin = new JButton();
  /**
   * These constraints are shared and mutated, so each add uses whatever gridy was set just before
   * it. GridBagLayout copies the values at that moment.
   */
  static GridBagConstraints gbc = new GridBagConstraints();
  JCheckBox jcShowPassword = new JCheckBox("Show password");
  Border roundedBoarder;
  Border roundedButton;
  Border paddingBorder;
  Border compoundBorder;
  Border errorTextBorder;
  Validate validate;
  UserModel userModel;
  AuthValidator authValidator;

  AuthLogin(
    Border roundedBoarder,
    Border roundedButton,
    Border paddingBorder,
    Border compoundBorder,
    Border errorTextBorder,
    AuthValidator authValidator
  ) {
    this.roundedBoarder = roundedBoarder;
    this.roundedButton = roundedButton;
    this.paddingBorder = paddingBorder;
    this.compoundBorder = compoundBorder;
    this.errorTextBorder = errorTextBorder;
    this.authValidator = authValidator;

    setLayout(new GridBagLayout());
    this.setBorder(
        BorderFactory.createEmptyBorder(
          10,
          0,
          0,
          0
        )
      );

    // The initial empty userModel is replaced by a filled one on every login click.
    validate = new Validate();
    // Create a new userModel instance
    userModel = new UserModel();
    // Build the panel components
    this.createPanel();
  }

  /**
   * Adds all rows and attaches the listeners, then returns this panel. A second call would add the
   * rows again and register duplicate listeners.
   */
  JPanel createPanel() {
    JLabel jlError = new JLabel("Error!");

    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 1;

    // Starts hidden; the label is passed to Validator on each login click.
    jlError.setVisible(false);
    add(Box.createVerticalStrut(10), gbc); // Error
    jlError.setForeground(Color.red);
    add(jlError, gbc);

    jbUserName.setBorder(this.compoundBorder);
    jbUserName.setFont(new Font("Arial", Font.PLAIN, 16));

    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridy = 1;
    add(Box.createVerticalStrut(40), gbc);
    gbc.gridy = 2;
    add(new JLabel("Email"), gbc);
    gbc.gridy = 3;
    add(jbUserName, gbc);

    jbUserPass.setBorder(this.compoundBorder);
    jbUserPass.setEchoChar('*');
    jbUserPass.setFont(new Font("Arial", Font.PLAIN, 16));

    JLabel jLabel = new JLabel("Password");
    jLabel.setLabelFor(jbUserPass);

    gbc.gridy = 4;
    add(Box.createVerticalStrut(40), gbc);
    gbc.gridy = 5;
    add(jLabel, gbc);
    gbc.gridy = 6;
    add(jbUserPass, gbc);

    jbLogin.setCursor(
      Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)
    );
    jbLogin.setBorder(
      BorderFactory.createCompoundBorder(this.roundedButton, BorderFactory.createEmptyBorder(8, 8, 8, 8))
    );
    jbLogin.setText("<html><font size='5' color='black'><b>Login</b></font></html>");

    add(Box.createVerticalStrut(5));
    gbc.gridy = 7;
    add(jcShowPassword, gbc);
    gbc.gridy = 8;
    add(Box.createVerticalStrut(40), gbc);
    gbc.gridy = 9;
    add(jbLogin, gbc);

    // Only the email field gets this listener, which receives both the normal border and the error
    // border.
    jbUserName
      .getDocument()
      .addDocumentListener(
        new CustomDocumentListener(
          jbUserName,
          this.compoundBorder,
          this.errorTextBorder
        )
      );

    // Button
    jbLogin.addActionListener(
      e -> {
        // Getting user inputted information
        String email = jbUserName.getText().trim();
        // getPassword returns a char[], which is turned into a String because UserModel takes one.
        char [] userPasswordChar = jbUserPass.getPassword();
        String userPassword = new String(userPasswordChar);

        this.userModel = new UserModel(email, userPassword);

        // Checking the input and signing in are delegated to Validator with the model, the
        // AuthValidator and the error label.
        new Validator(userModel, this.authValidator, jlError);
      }
    );

    jcShowPassword.addActionListener(e -> {
      JCheckBox checkBox = (JCheckBox) e.getSource();
      // An echo char of 0 makes JPasswordField show the text as typed, and '*' masks it again.
      this.jbUserPass.setEchoChar(checkBox.isSelected() ? (char) 0 : '*');
    });

    return this;
  }
}
