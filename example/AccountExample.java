// Example caller of the library: opens the Account window and hands the validated input to Auth
import com.briletra.AccessUI;
import com.briletra.Auth;
import com.briletra.AuthManagerUI;
import com.briletra.UserModel;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * AuthManagerUI hands each form panel to this class and, once Validator accepts the input, the
 * UserModel as well.
 */
public class AccountExample implements AccessUI {
  Auth auth = new Auth();

  @Override
  public void login(JPanel jpSwitch, JPanel loginPanel) {
    jpSwitch.add(loginPanel);
  }

  @Override
  public void register(JPanel jpSwitch, JPanel registerPanel) {
    jpSwitch.add(registerPanel);
  }

  @Override
  public void onLoginValidated(UserModel userModel) {
    // A login model carries no user id, so only the email and password are passed on.
    this.auth.signInWithEmailPassword(userModel.getEmail(), userModel.getUserPassword());
  }

  @Override
  public void onSignUpValidated(UserModel userModel) {
    this.auth.createUserWithEmailPassword(userModel);
  }

  public static void main(String[] args) {
    // Creates the window on the Swing event thread, where Swing components belong.
    SwingUtilities.invokeLater(() -> new AuthManagerUI().initializeUI(new AccountExample()));
  }
}
