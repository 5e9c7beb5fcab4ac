/*
 * Checks ActivityOutput under Robolectric with native graphics, so measuring and StaticLayout use
 * real font metrics. show starts a fresh activity for each intent and idles the main looper, so
 * layout has run before the fitted view is read.
 */
package rendaren.at.bigwrite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;

import at.rendaren.bigwrite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityOutputTest
{
  private ActivityOutput activity;

  // Checks that the text fits the container in one line a word at most.
  private AutoResizeTextView show(Intent intent)
  {
    activity = Robolectric.buildActivity(ActivityOutput.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    AutoResizeTextView view = (AutoResizeTextView) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
    assertTrue(view.getLayout().getHeight() <= view.getHeight());
    assertTrue(view.getLineCount() <= view.getText().toString().split(" ").length);
    return view;
  }

  @Test
  public void fitsTheTextInItsColourOrWhiteWhenSharedAndATapCloses()
  {
    Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "shared");
    AutoResizeTextView view = show(share);
    // The share intent must resolve to ActivityOutput through the package manager.
    assertEquals(ActivityOutput.class.getName(),
                 activity.getPackageManager().resolveActivity(share, 0).activityInfo.name);
    assertEquals("shared", view.getText().toString());
    // The share carries no colour extra, so white is the fallback.
    assertEquals(Color.WHITE, view.getCurrentTextColor());

    Intent intent = new Intent().putExtra(ActivityOutput.EXTRA_INPUT_FONT_COLOR, Color.RED);
    view = show(intent.putExtra(ActivityOutput.EXTRA_INPUT_TEXT, "big write"));
    assertEquals("big write", view.getText().toString());
    assertEquals(Color.RED, view.getCurrentTextColor());
    // The stub Answers logs content views under its tag; the second entry must carry the text.
    assertTrue(ShadowLog.getLogsForTag("Answers").get(1).msg.contains("big write"));
    float size = view.getTextSize();
    intent.putExtra(ActivityOutput.EXTRA_INPUT_TEXT, "one two three four five six seven eight nine ten");
    // Ten words in the same view must come out smaller than two words.
    assertTrue(show(intent).getTextSize() < size);

    activity.findViewById(R.id.container).performClick();
    assertTrue(activity.isFinishing());
  }
}
