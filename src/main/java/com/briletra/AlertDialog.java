/*
 * Constructing an instance shows a blocking message dialog at once; the fields only keep the
 * arguments.
 */
package com.briletra;

import javax.swing.JOptionPane;

class AlertDialog {
  String message;
  String title;
  int messageType;

  public AlertDialog(String message, String title, int messageType) {
    this.message = message;
    this.title = title;
    this.messageType = messageType;

    JOptionPane.showMessageDialog(
      null,
      message,
      title,
      messageType
    );
  }
}
