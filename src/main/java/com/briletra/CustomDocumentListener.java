/*
 * Keeps a text field's border in step with whether its trimmed text is a valid email, re-checking
 * after every insert, remove or change event from the field's document. The constructor takes the
 * field and both borders, and Validate does the matching.
 */
package com.briletra;

import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class CustomDocumentListener implements DocumentListener {
  JTextField textField;
  Border normalBorder;
  Border errorBorder;
  Validate validate = new Validate();

  CustomDocumentListener(JTextField textField, Border normalBorder, Border errorBorder) {
    this.textField = textField;
    this.normalBorder = normalBorder;
    this.errorBorder = errorBorder;
  }

  // Shows the error border while the field holds no valid email
  private void updateBorder() {
    boolean isValid = this.validate.isValidEmail(this.textField.getText().trim());
    // An empty field also gets the error border, because the pattern needs at least one char
    // before the @.
    this.textField.setBorder(isValid ? this.normalBorder : this.errorBorder);
  }

  @Override
  public void insertUpdate(DocumentEvent e) {
    this.updateBorder();
  }

  @Override
  public void removeUpdate(DocumentEvent e) {
    this.updateBorder();
  }

  @Override
  public void changedUpdate(DocumentEvent e) {
    this.updateBorder();
  }
}
