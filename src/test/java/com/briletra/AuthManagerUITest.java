/*
 * Opens the Account window on the Swing thread and walks its whole component tree to find the Sign
 * up! link label, the two forms and any label with an icon. It checks the frame's title, width and
 * visibility, and that only the login form starts visible. The test then clicks the link twice
 * with a synthesized mouse event and expects the forms and the link text to swap each time.
 * Finally it disposes the frame.
 */
package com.briletra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class AuthManagerUITest {
  /**
   * Walks the tree depth first, adding each component before its own children, so the list ends up
   * holding every nested component.
   */
  static void collect(Container container, List<Component> components) {
    for (Component component : container.getComponents()) {
      components.add(component);
      if (component instanceof Container child) {
        collect(child, components);
      }
    }
  }

  @Test
  void opensAccountWindowAndSwitchesForms() throws Exception {
    // The one-element array lets the lambda, which runs on the event thread, hand the frame back
    // to the test thread.
    JFrame[] frame = new JFrame[1];
    SwingUtilities.invokeAndWait(() -> frame[0] = new AuthManagerUI().initializeUI(new RecordingAccessUI()));
    List<Component> components = new ArrayList<>();
    collect(frame[0].getContentPane(), components);
    JLabel link = null;
    Component login = null;
    Component signUp = null;
    boolean hasImage = false;
    for (Component component : components) {
      if (component instanceof JLabel label) {
        hasImage |= label.getIcon() != null;
        // String.valueOf turns a null text into "null", so contains cannot fail. The last matching
        // label wins.
        link = String.valueOf(label.getText()).contains("Sign up!") ? label : link;
      }
      login = component instanceof AuthLogin ? component : login;
      signUp = component instanceof AuthSignUp ? component : signUp;
    }

    assertEquals("Account", frame[0].getTitle());
    // The window is expected to be 100px narrower than the screen.
    assertEquals(Toolkit.getDefaultToolkit().getScreenSize().width - 100, frame[0].getWidth());
    assertTrue(frame[0].isVisible());
    assertTrue(hasImage);
    assertNotNull(link);
    assertTrue(login.isVisible());
    assertFalse(signUp.isVisible());

    JLabel jlLink = link;
    // Sends a MOUSE_CLICKED event with click count 1 at (5, 5). It is dispatched through
    // invokeAndWait, so the link's listener has run before the assertions check the result.
    Runnable click = () -> jlLink.dispatchEvent(
      new MouseEvent(jlLink, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false));
    SwingUtilities.invokeAndWait(click);
    assertTrue(signUp.isVisible());
    assertFalse(login.isVisible());
    assertTrue(link.getText().contains("Sign in!"));

    // The second click must switch back, which shows that the link toggles between the forms
    // rather than only opening sign-up.
    SwingUtilities.invokeAndWait(click);
    assertTrue(login.isVisible());
    assertTrue(link.getText().contains("Sign up!"));
    frame[0].dispose();
  }
}
