/*
 * Builds the sign-up form as a single-column GridBagLayout panel with a hidden error label, email,
 * display name and password fields, a show-password box and a sign-up button. The caller supplies
 * the borders and the AuthValidator, and the constructor calls createPanel, so the panel is
 * complete once it is constructed. While the email field is typed into, its border is swapped by a
 * CustomDocumentListener. A button click packs the input and a random id into a UserModel and
 * hands it to Validator, which either shows the error label or calls onSignUpValidated.
 */
package com.briletra;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.UUID;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.Border;

class AuthSignUp extends JPanel {
  // Add componentsUI
  JTextField jbEmail = new JTextField();
  JTextField jbDisplayName = new JTextField();
  JPasswordField jbUserPass = new JPasswordField();
  JButton jbSignUp = new JButton();
  /**
   * One constraints object is changed before each add; GridBagLayout copies the constraints when a
   * component is added, so reusing it does not disturb earlier rows.
   */
  GridBagConstraints gbc = new GridBagConstraints();
  JCheckBox jcShowPassword = new JCheckBox("Show password");
  Border roundedBoarder;
  Border roundedButton;
  Border paddingBorder;
  Border compoundBorder;
  Border errorTextBorder;
  /**
   * Replaced on every click with the model built from that click's input.
   */
  UserModel userModel;
  AuthValidator authValidator;

  AuthSignUp(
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
    // Pads only the top by 10px.
    this.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));

    // Build the panel components
    this.createPanel();
  }

  // Adds a label and its field below a 40px gap, from the given row on
  private void addField(String label, JTextField field, int gridy) {
    field.setBorder(this.compoundBorder);
    field.setFont(new Font("Arial", Font.PLAIN, 16));

    // Each field takes three rows: a gap at gridy, the label at gridy+1 and the field at gridy+2.
    // Callers therefore step by 3, as in 1, 4 and 7.
    this.gbc.gridy = gridy;
    add(Box.createVerticalStrut(40), this.gbc);
    this.gbc.gridy = gridy + 1;
    add(new JLabel(label), this.gbc);
    this.gbc.gridy = gridy + 2;
    add(field, this.gbc);
  }

  JPanel createPanel() {
    JLabel jlError = new JLabel("Error!");

    // HORIZONTAL fill with weightx 1 stretches every component to the panel's width, and gridx 0
    // keeps a single column.
    this.gbc.fill = GridBagConstraints.HORIZONTAL;
    this.gbc.gridx = 0;
    this.gbc.gridy = 0;
    this.gbc.weightx = 1;

    // Stays hidden until Validator sets a message. FormsTest finds this label by its red
    // foreground.
    jlError.setVisible(false);
    jlError.setForeground(Color.red);
    add(jlError, this.gbc);

    this.addField("Email", this.jbEmail, 1);
    this.addField("Display name", this.jbDisplayName, 4);
    // Masked with '*', the same char the show-password box restores.
    this.jbUserPass.setEchoChar('*');
    this.addField("Password", this.jbUserPass, 7);

    this.jbSignUp.setCursor(
      Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)
    );
    this.jbSignUp.setBorder(
      BorderFactory.createCompoundBorder(this.roundedButton, BorderFactory.createEmptyBorder(8, 8, 8, 8))
    );
    this.jbSignUp.setText("<html><font size='5' color='black'><b>Sign up</b></font></html>");

    // Row 10 follows the password field, which sits at row 9 (7 + 2).
    this.gbc.gridy = 10;
    add(this.jcShowPassword, this.gbc);
    this.gbc.gridy = 11;
    add(Box.createVerticalStrut(40), this.gbc);
    this.gbc.gridy = 12;
    add(this.jbSignUp, this.gbc);

    // Only the email field gets live border feedback; the display name and password are checked
    // only on click.
    this.jbEmail
      .getDocument()
      .addDocumentListener(
        new CustomDocumentListener(
          this.jbEmail,
          this.compoundBorder,
          this.errorTextBorder
        )
      );

    // Button
    this.jbSignUp.addActionListener(
      e -> {
        // Getting user inputted information, with a new 32 character id
        String userId = UUID.randomUUID().toString().replace("-", "");
        // Email and display name are trimmed, but the password is kept as typed, so spaces in it
        // count.
        String email = this.jbEmail.getText().trim();
        String displayName = this.jbDisplayName.getText().trim();
        String userPassword = new String(this.jbUserPass.getPassword());

        // Setting a user id is what makes Validator treat this model as a sign-up.
        this.userModel = new UserModel(userId, email, displayName, userPassword);

        // Validator does all its work in its constructor, so the instance is not kept.
        new Validator(this.userModel, this.authValidator, jlError);
      }
    );

    this.jcShowPassword.addActionListener(e -> {
      JCheckBox checkBox = (JCheckBox) e.getSource();
      // Echo char 0 shows the text plainly; '*' masks it again.
      this.jbUserPass.setEchoChar(checkBox.isSelected() ? (char) 0 : '*');
    });

    return this;
  }
}
