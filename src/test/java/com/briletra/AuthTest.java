/*
 * Runs Auth against the database named in database.properties and covers creation, a duplicate
 * email, sign-in, a wrong password, an unknown email and an unreachable server. Calls that fail
 * show a modal dialog, so falseWithDialog runs them on another thread, closes the dialog and
 * returns its message for comparison. Each test builds its email from System.nanoTime, so repeated
 * runs do not collide with users stored earlier.
 */
package com.briletra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class AuthTest {
  /**
   * JUnit creates a new instance for each test method, so each test gets its own email.
   */
  String email = "user" + System.nanoTime() + "@example.com";

  // Runs a call that shows a modal dialog: checks its result is false, closes the dialog and returns its message
  static String falseWithDialog(Callable<Task> call) throws Exception {
    // The call runs off the test thread because the modal dialog blocks its caller until it is
    // closed.
    Future<Task> future = Executors.newSingleThreadExecutor().submit(call);
    JOptionPane[] pane = new JOptionPane[1];
    // Polls every 50 ms for up to 200 tries, about 10 seconds, until a dialog is showing.
    for (int i = 0; i < 200 && pane[0] == null; i++) {
      Thread.sleep(50);
      for (Window window : Window.getWindows()) {
        if (window instanceof JDialog dialog && dialog.isShowing()) {
          // Expects the JOptionPane to be the first component of the dialog's content pane.
          pane[0] = (JOptionPane) dialog.getContentPane().getComponent(0);
        }
      }
    }
    // Setting the value closes the dialog, which lets the blocked call return its Task.
    SwingUtilities.invokeAndWait(() -> pane[0].setValue(JOptionPane.OK_OPTION));
    // Waits at most 10 seconds for that Task; its result must be false.
    assertFalse(future.get(10, TimeUnit.SECONDS).getTaskResult());
    return pane[0].getMessage().toString();
  }

  @Test
  void createsUserThenSignsIn() throws Exception {
    Auth auth = new Auth();
    UserModel userModel = new UserModel("id" + System.nanoTime(), this.email, "Ann", "secret");

    assertTrue(auth.createUserWithEmailPassword(userModel).getTaskResult());
    // A new id with the same email must fail.
    assertEquals("Something went wrong", falseWithDialog(() -> auth.createUserWithEmailPassword(
      new UserModel("other" + System.nanoTime(), this.email, "Bob", "other"))));
    assertTrue(auth.signInWithEmailPassword(this.email, "secret").getTaskResult());
  }

  @Test
  void refusesWrongPasswordUnknownEmailAndNoDatabase() throws Exception {
    Auth auth = new Auth();
    auth.createUserWithEmailPassword(new UserModel("id" + System.nanoTime(), this.email, "Ann", "secret"));

    assertEquals("Wrong password", falseWithDialog(() -> auth.signInWithEmailPassword(this.email, "wrong")));
    assertEquals("No user corresponding to this identifier",
      falseWithDialog(() -> auth.signInWithEmailPassword("nobody" + this.email, "secret")));

    // Pointing the url at port 1 on localhost makes the connection fail. Because the url is read
    // on each call, this also changes the sign-in below.
    auth.sqlConnector.properties.setProperty("url", "jdbc:mariadb://localhost:1/security");
    assertEquals("Something went wrong", falseWithDialog(() -> auth.signInWithEmailPassword(this.email, "secret")));
  }
}
