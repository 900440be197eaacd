/*
 * Builds the account window: a white frame holding a centered two-column card, with an image on
 * the left and, on the right, a heading, a card-switched login/sign-up area and a link that
 * toggles between the two forms. The constructor only sets the title and close behaviour.
 * initializeUI does all the layout, passes the switching panel and each form to the AccessUI,
 * wires the link and finally shows the frame. A single GridBagConstraints object is reused and
 * mutated throughout, which works because GridBagLayout copies the constraints on each add.
 */
package com.briletra;

import static javax.swing.BorderFactory.createCompoundBorder;
import static javax.swing.BorderFactory.createEmptyBorder;
import static javax.swing.BorderFactory.createLineBorder;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.Serializable;
import java.net.URL;
import java.util.Objects;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

public class AuthManagerUI extends JFrame implements Serializable {
  /**
   * Builds and shows nothing; initializeUI must be called afterwards.
   */
  public AuthManagerUI() {
    // Set the default close operation
    this.setDefaultCloseOperation(
      EXIT_ON_CLOSE
    );

    // Set the title of the window
    this.setTitle("Account");
  }

  /**
   * Builds the whole content tree, makes the frame visible and returns this frame.
   */
  public JFrame initializeUI(
    final AccessUI accessUI
  ) {
    // Passed to both forms as their button border and drawn by RoundedBorder with a 10 px radius.
    Border roundedButton =
      new RoundedBorder(
        10,
        Color.BLUE
      );
    Border roundedBorder =
      createLineBorder(Color.BLUE, 1, true);

    Border paddingBorder =
      createEmptyBorder(
        10,
        10,
        10,
        10
      ); // top, left, bottom, right

    // A blue rounded line plus 10 px padding is the normal field border. errorBorderTextField
    // swaps in a red line with the same padding, so a flagged field keeps its size.
    Border compoundBorder =
      createCompoundBorder(
        roundedBorder,
        paddingBorder
      );

    // Border for text fields with invalid input
    Border errorBorderTextField =
      createCompoundBorder(
        createLineBorder(
          Color.RED,
          1
        ),
        paddingBorder
      );

    GridBagConstraints gbc =
      new GridBagConstraints();

    // Create a CardLayout object
    final CardLayout cardLayout =
      new CardLayout();

    // Get the screen size
    final Dimension screenSize =
      Toolkit
        .getDefaultToolkit()
        .getScreenSize();

    // Calculate the desired width and height for the JFrame (50px border from each side)
    final int frameWidth =
      screenSize.width - 100; // Subtract 100 for 2 borders 50px wide each
    // On a 1920×1080 screen the frame is 1820×980, and the same size becomes the minimum below, so
    // the window cannot be shrunk under it.
    final int frameHeight =
      screenSize.height - 100; // Subtract 100 for 2 borders 50px wide each

    // Set the size of the JFrame
    this.setSize(
        frameWidth,
        frameHeight
      );

    // Set the JFrame location to the center of the screen
    this.setLocationRelativeTo(
        null
      );

    // Set the minimum size of the JFrame
    this.setMinimumSize(
        new Dimension(
          frameWidth,
          frameHeight
        )
      );

    // Main JPanel
    final JPanel mainPanel =
      new JPanel(new GridBagLayout());

    mainPanel.setBackground(Color.WHITE);

    // The card has two equal columns: jpLeft fills the first cell, and jpRight fills the second
    // once CustomPanel.add places it.
    final JPanel centerPanel =
      new JPanel(new GridLayout(1, 2));

    centerPanel.setBackground(
        new Color(250, 250, 250)
      );

    final JPanel jpLeft = new JPanel();
    final JPanel jpRight = new JPanel();
    jpLeft.setLayout(new BorderLayout());
    jpRight.setLayout(
      new GridBagLayout()
    );
    jpRight.setBackground(
      centerPanel.getBackground()
    );
    jpLeft.setBackground(
      centerPanel.getBackground()
    );

    // ComponentsUI of jpLeft
    final JLabel welcomeLabel =
      new JLabel("Welcome");

    // Add welcome part to the left
    jpLeft.add(
      welcomeLabel,
      BorderLayout.NORTH
    );

    // Getting image from URL using ImageIO, falling back to the bundled asset
    try {
      // The remote image is tried first. Any exception here, including a network failure or an
      // unreadable image, falls through to the bundled copy.
      final URL url =
        new URL(
          "https://cdn.example/app-assets/comp-img.png"
        );
      final BufferedImage image =
        ImageIO.read(
          url
        );
      final JLabel imageLabel =
        new JLabel(
          new ImageIcon(image)
        );

      // Add the image to the center of jpLeft
      jpLeft.add(
        imageLabel,
        BorderLayout.CENTER
      );
    } catch (Exception e) {
      // If the bundled resource is missing, requireNonNull throws NullPointerException, which the
      // IOException catch does not handle, so it propagates out of initializeUI.
      try {
        final BufferedImage image =
          ImageIO.read(
            Objects.requireNonNull(
              this.getClass()
                .getResource(
                  "/assets/comp-img.png"
                )
            )
          );
        final JLabel imageLabel =
          new JLabel(
            new ImageIcon(image)
          );

        // Add the image to the center of jpLeft
        jpLeft.add(
          imageLabel,
          BorderLayout.CENTER
        );
      } catch (IOException io) {
        io.printStackTrace();
      }
    }

    // These constraints place centerPanel at cell 0,0 and stretch it both ways; later changes to
    // gbc only affect later adds.
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.fill =
      GridBagConstraints.BOTH;

    mainPanel.setBorder(
        createEmptyBorder(
          100,
          150,
          100,
          150
        )
      );
    mainPanel.add(
      centerPanel,
      gbc
    );

    // Both forms get the same border set and the AccessUI, which they use as their AuthValidator.
    final AuthLogin loginPanel =
      new AuthLogin(
        roundedBorder,
        roundedButton,
        paddingBorder,
        compoundBorder,
        errorBorderTextField,
        accessUI
      );

    loginPanel.setBackground(
      centerPanel.getBackground()
    );

    final AuthSignUp signUpPanel =
      new AuthSignUp(
        roundedBorder,
        roundedButton,
        paddingBorder,
        compoundBorder,
        errorBorderTextField,
        accessUI
      );
    signUpPanel.setBackground(
      centerPanel.getBackground()
    );

    final JLabel jlWelcome =
      new JLabel(
        "Welcome"
      );
    jlWelcome.setFont(
      new Font(
        "Arial",
        Font.BOLD,
        28
      )
    );
    jlWelcome.setForeground(
      Color.BLACK
    );
    jlWelcome.setBorder(
      createEmptyBorder(
        10,
        0,
        15,
        0
      )
    );

    // This goes in row 0; rows 2 and 3 follow below for the switch link and the card area.
    jpRight.add(jlWelcome, gbc);

    gbc.gridy = 1;
    final String [] buttonText = new String[] {
      "<html>Don't have an account? <font color='blue'><u>Sign up!</u></font> It takes less than a minute.</html>",
      "<html>Ready have an account? <font color='blue'><u>Sign in!</u></font> It takes less than a minute.</html>"
    };

    JLabel jlSignUp_InLink =
      new JLabel(buttonText[0]);
    // jpLeft must be added before any form reaches jpSwitch, because each such add appends jpRight
    // to centerPanel and GridLayout fills its cells in add order.
    centerPanel.add(jpLeft);

    // Shows the switch link once both the login and register panels have been added
    class CustomPanel extends JPanel {
      /**
       * Each flag is set when its form arrives through add, and the link appears only once both
       * flags are true.
       */
      boolean isLoginAdded = false;
      boolean isRegisterAdded = false;

      public CustomPanel(
        LayoutManager layout
      ) {
        super(layout);
      }

      /**
       * Only the one-argument add is overridden, so only forms added through that overload update
       * the flags. Each call re-adds jpRight to centerPanel, which moves it to the end without
       * duplicating it, and sets gbc.gridy to 2. With login added first, the first call adds
       * nothing to jpRight and the second adds the link.
       */
      @Override
      public Component add(
        final Component comp
      ) {
        if (comp == loginPanel) {
          this.isLoginAdded = true;
        } else if (
          comp == signUpPanel
        ) {
          this.isRegisterAdded = true;
        }

        centerPanel.add(jpRight);
        gbc.gridy = 2;
        addComponent(
          jpRight,
          jlSignUp_InLink,
          isLoginAdded &&
            isRegisterAdded,
          gbc
        );

        // The form itself is added last, becoming a card under jpSwitch's CardLayout.
        return super.add(comp);
      }
    }

    final JPanel jpSwitch =
      new CustomPanel(cardLayout);
    // Login is passed before register; a CardLayout shows its first added card, which is the page
    // currentPage starts on.
    accessUI.login(
      jpSwitch,
      loginPanel
    );
    accessUI.register(
      jpSwitch,
      signUpPanel
    );

    // A one-element array lets the anonymous listener change the current page, since captured
    // locals must be effectively final.
    final JPanel [] currentPage = {
      loginPanel
    };

    jlSignUp_InLink.setCursor(
      Cursor.getPredefinedCursor(
        Cursor.HAND_CURSOR
      )
    );
    jlSignUp_InLink.addMouseListener(
      new MouseAdapter() {
        @Override
        public void mouseClicked(
          final MouseEvent e
        ) {
          try {
            // With the two forms as the only cards, next alternates between them, and the text and
            // currentPage follow so the link offers the other form.
            cardLayout.next(
              jpSwitch
            );

            if (
              currentPage[0] ==
              loginPanel
            ) {
              jlSignUp_InLink.setText(
                buttonText[1]
              );
              currentPage[0] =
                signUpPanel;
            } else if (
              currentPage[0] ==
              signUpPanel
            ) {
              jlSignUp_InLink.setText(
                buttonText[0]
              );
              currentPage[0] =
                loginPanel;
            }
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      }
    );

    // CustomPanel.add left gridy at 2, so the card area goes to row 3, under the link.
    gbc.gridy = 3;
    jpRight.add(jpSwitch, gbc);

    // Stroke outline for centerPanel
    centerPanel.setBorder(
        new CompoundBorder(
          createLineBorder(
            new Color(
              240,
              245,
              240
            ),
            1,
            true
          ),
          createEmptyBorder(
            20,
            20,
            20,
            20
          )
        )
      );

    // Add the main panel to the content pane of the JFrame
    this.getContentPane()
      .add(mainPanel);

    // Set the JFrame visible
    this.setVisible(true);

    return this;
  }

  /**
   * Adds the label with the given constraints when result is true and does nothing otherwise.
   */
  private void addComponent(
    JPanel parent,
    JLabel jLabel,
    boolean result,
    GridBagConstraints gbc
  ) {
    if (result) {
      parent.add(jLabel, gbc);
    }
  }

  /**
   * Paints a one-colour rounded outline with fixed 2 px insets, whatever the radius.
   */
  static class RoundedBorder
    extends AbstractBorder {

    private final int cornerRadius; // Adjust the radius as needed
    private final Color borderColor;

    public RoundedBorder(
      final int cornerRadius,
      final Color borderColor
    ) {
      this.cornerRadius =
        cornerRadius;
      this.borderColor =
        borderColor;
    }

    @Override
    public void paintBorder(
      final Component c,
      final Graphics g,
      final int x,
      final int y,
      final int width,
      final int height
    ) {
      // The copy keeps the colour change from leaking into the caller's Graphics and is disposed
      // after drawing.
      final Graphics2D g2d =
        (Graphics2D) g.create();
      g2d.setColor(
        this.borderColor
      );
      // RoundRectangle2D takes arc diameters, so a radius of 10 gives an arc of 20.
      final int arc =
        2 * this.cornerRadius;
      // Subtracting 1 from the width and height keeps the one-pixel stroke inside the component's
      // bounds.
      final RoundRectangle2D roundedRect =
        new RoundRectangle2D.Double(
          x,
          y,
          width - 1,
          height - 1,
          arc,
          arc
        );
      g2d.draw(roundedRect);
      g2d.dispose();
    }

    @Override
    public Insets getBorderInsets(
      final Component c
    ) {
      final int borderSize = 2; // Adjust as needed
      return new Insets(
        borderSize,
        borderSize,
        borderSize,
        borderSize
      );
    }

    /**
     * Fills the caller's Insets in place and returns it, matching the one-argument version.
     */
    @Override
    public Insets getBorderInsets(
      final Component c,
      final Insets borderInsets
    ) {
      final int borderSize = 2; // Adjust as needed
      borderInsets.bottom =
        borderSize;
      borderInsets.right =
        borderSize;
      borderInsets.top =
        borderSize;
      borderInsets.left =
        borderSize;
      return borderInsets;
    }
  }
}
