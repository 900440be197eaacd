package com.briletra;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

// Test helper: the caller's side, adding both forms and keeping what the forms hand on
class RecordingAccessUI implements AccessUI {
  List<UserModel> logins = new ArrayList<>();
  List<UserModel> signUps = new ArrayList<>();

  public void login(JPanel jpSwitch, JPanel loginPanel) {
    jpSwitch.add(loginPanel);
  }

  public void register(JPanel jpSwitch, JPanel registerPanel) {
    jpSwitch.add(registerPanel);
  }

  public void onLoginValidated(UserModel userModel) {
    this.logins.add(userModel);
  }

  public void onSignUpValidated(UserModel userModel) {
    this.signUps.add(userModel);
  }
}
