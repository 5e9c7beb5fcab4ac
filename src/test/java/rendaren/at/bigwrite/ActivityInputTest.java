/*
 * Drives ActivityInput under Robolectric. JUnit builds a new test object for each test, so each
 * test gets a freshly set-up activity whose views and input manager are looked up once. click
 * idles the main looper before fetching the latest dialog, so a dialog posted by the click is
 * shown first.
 */
package rendaren.at.bigwrite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import at.rendaren.bigwrite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import rendaren.at.bigwrite.db.DBHelper;

@RunWith(RobolectricTestRunner.class)
public class ActivityInputTest
{
  private final ActivityController<ActivityInput> controller = Robolectric.buildActivity(ActivityInput.class).setup();
  private final ActivityInput activity = controller.get();
  private final EditText field = activity.findViewById(R.id.edittext_inputtext);
  private final View go = activity.findViewById(R.id.button_go_big);
  private final View clear = activity.findViewById(R.id.button_clear_input);
  private final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

  private AlertDialog click(View view)
  {
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  private void assertGoAndClear(boolean enabled)
  {
    for (View button : new View[] {go, clear})
    {
      assertEquals(enabled, button.isEnabled());
      // Disabled buttons are expected at alpha 0.2 and enabled ones fully opaque; the zero delta
      // demands exact values.
      assertEquals(enabled ? 1f : 0.2f, button.getAlpha(), 0f);
    }
  }

  @Test
  public void startsDimmedTypingEnablesGoAndClearAndClearOrEmptySpaceShowTheKeyboard()
  {
    assertTrue(activity.getApplication() instanceof BigWriteApplication);
    assertGoAndClear(false);
    field.setText("big");
    assertGoAndClear(true);
    // Clearing empties the field and dims both buttons again; it should also focus the field and
    // raise the keyboard.
    clear.performClick();
    assertGoAndClear(false);
    assertTrue(field.hasFocus() && shadowOf(imm).isSoftInputVisible());

    field.setText("write");
    // The keyboard is hidden first, so the assertion below shows that the tap on the parent's
    // third child raised it again while the text stayed.
    imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
    ((ViewGroup) field.getParent()).getChildAt(2).performClick();
    assertEquals("write", field.getText().toString());
    assertTrue(field.hasFocus() && shadowOf(imm).isSoftInputVisible());
  }

  @Test
  public void goShowsTheTextAndTheHistoryKeepsEachOnceNewestFirst()
  {
    View history = activity.findViewById(R.id.button_show_history);
    assertEquals(View.GONE, history.getVisibility());
    field.setText("older");
    go.performClick();
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(ActivityOutput.class.getName(), intent.getComponent().getClassName());
    assertEquals("older", intent.getStringExtra(ActivityOutput.EXTRA_INPUT_TEXT));
    assertEquals(Color.WHITE, intent.getIntExtra(ActivityOutput.EXTRA_INPUT_FONT_COLOR, 0));
    field.setText("newer");
    go.performClick();
    // The second go with unchanged text must not add a history row, so the dialog lists two
    // entries.
    go.performClick();

    controller.pause().resume();
    assertEquals("newer", field.getText().toString());
    ListView list = click(history).getListView();
    assertEquals(2, list.getCount());
    assertEquals("newer", list.getItemAtPosition(0));
    // Picking position 1, the older entry, copies it back into the field. Going with it saves it
    // again because it differs from the newest row.
    list.performItemClick(null, 1, 1);
    assertEquals("older", field.getText().toString());
    go.performClick();
    var newest = new DBHelper(activity).getMostCurrentBigWriteTexts(1);
    assertEquals("older", newest.get(0).getText());
    assertEquals(1, newest.size());
  }

  private int pick(float where, int button)
  {
    // The third child of the go button's parent opens the colour dialog. The touch is an
    // ACTION_DOWN at the given fraction of the picker's size. The field's colour is read as a
    // preview before the button closes the dialog.
    AlertDialog dialog = click(((ViewGroup) go.getParent()).getChildAt(2));
    View picker = ((ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0);
    picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, where * picker.getWidth(), where * picker.getHeight(), 0));
    int preview = field.getCurrentTextColor();
    click(dialog.getButton(button));
    return preview;
  }

  @Test
  public void onlyOkHandsThePickedColourToGo()
  {
    field.setText("big");
    int picked = pick(0.99f, DialogInterface.BUTTON_POSITIVE);
    assertNotEquals(Color.WHITE, picked);
    // A touch at the top-left corner previews a different colour, yet cancelling must leave the
    // field in the colour chosen with OK.
    assertNotEquals(picked, pick(0, DialogInterface.BUTTON_NEGATIVE));
    assertEquals(picked, field.getCurrentTextColor());
    go.performClick();
    assertEquals(picked, shadowOf(activity).getNextStartedActivity().getIntExtra(ActivityOutput.EXTRA_INPUT_FONT_COLOR, 0));
  }
}
