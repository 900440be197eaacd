/*
 * Holds the two input checks the forms use: an email pattern match and a not-blank test.
 */
package com.briletra;

import java.util.regex.Pattern;

class Validate {
  private static final Pattern EMAIL_PATTERN =
    Pattern.compile("^[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");

  boolean isValidEmail(String email) {
    return EMAIL_PATTERN.matcher(email).matches();
  }

  boolean isFilled(String text) {
    return !text.isBlank();
  }
}
