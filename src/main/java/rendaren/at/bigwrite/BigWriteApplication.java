package rendaren.at.bigwrite;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * The app's Application.
 */
public class BigWriteApplication extends Application
{
  // Shows the soft keyboard for the activity's focused view.
  public static void showKeyboard(Activity activity)
  {
    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(activity.getCurrentFocus(), 0);
  }
}
