/*
 * Contract for a UI that mounts the login and register panels into a switching panel.
 */
package com.briletra;

import javax.swing.JPanel;

public interface AccessUI extends AuthValidator {
  public void login(JPanel jpSwitch, JPanel loginPanel);

  public void register(JPanel jpSwitch, JPanel registerPanel);
}
