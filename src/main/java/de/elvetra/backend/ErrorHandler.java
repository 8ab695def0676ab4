package de.elvetra.backend;

import android.content.Context;

public abstract class ErrorHandler {
  private int code;

  public ErrorHandler(int code) {
    this.code = code;
  }

  /**
   * Dispatches the error: a 401 code is treated as an authentication error, anything else as an
   * IO error.
   *
   * @param context the android context of activity or fragment
   */
  public void handleError(final Context context) {
    // Only exactly 401 reaches the authentication hook; every other code, including other 4xx,
    // goes to handleIOError. Both hooks do nothing unless overridden.
    switch (code) {
      case 401:
        handleAuthenticationError(context);
        break;
      default:
        handleIOError(context);
        break;
    }
  }

  /**
   * Override to show a message if authentication fails (like invalid login for example)
   */
  public void handleAuthenticationError(Context context) {
  }

  /**
   * Override to show a message if any other error occurs
   */
  public void handleIOError(Context context) {
  }
}
