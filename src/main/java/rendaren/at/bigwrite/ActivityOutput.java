/*
 * Shows one text as large as possible in the full-screen container, in a color taken from the
 * launching intent. onResume picks the text from EXTRA_INPUT_TEXT, then Intent.EXTRA_TEXT, then an
 * empty string, pads it on some API levels, logs an Answers content-view event, and reads the
 * color. onCreate registers a one-time pre-draw callback that builds an AutoResizeTextView sized
 * to the container. onResume runs before the first draw, so the callback sees inputText and
 * mFontColor already set. A tap on a view wired to onClick closes the screen.
 */
package rendaren.at.bigwrite;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import at.rendaren.bigwrite.R;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

public class ActivityOutput extends AppCompatActivity
{
  public static final String EXTRA_INPUT_TEXT = "at.rendaren.bigwrite.inputtext";
  public static final String EXTRA_INPUT_FONT_COLOR = "at.rendaren.bigwrite.fontcolor";
  
  
  private int mFontColor;
  private ViewGroup textViewcontainer;
  /**
   * Ideographic space (U+3000), which androidBugFixFromStackoverflow adds around the text.
   */
  private final String DOUBLE_BYTE_SPACE = "\u3000";
  private String inputText;
  private Typeface typeFace;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_output);
    textViewcontainer = findViewById(R.id.container);
    typeFace = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-ExtraBold.ttf");
  
    runJustBeforeBeingDrawn(textViewcontainer, new Runnable()
    {
      @Override
      public void run()
      {
        recreateTextView();
      }
    });

  }
  
  @Override
  protected void onResume()
  {
    super.onResume();


     Intent intent = getIntent();

     //from intent get input text
     String inputTextFromIntentExtra = intent.getStringExtra(EXTRA_INPUT_TEXT);
     String inputTextFromTEXT = intent.getStringExtra(Intent.EXTRA_TEXT);
     // EXTRA_INPUT_TEXT takes priority, so a launch from ActivityInput wins over shared text, and
     // a missing text becomes "" rather than null.
     inputText = inputTextFromIntentExtra == null ? (inputTextFromTEXT != null ? inputTextFromTEXT : "") : inputTextFromIntentExtra;
     inputText = androidBugFixFromStackoverflow(inputText);
  
  
     Answers.getInstance().logContentView(new ContentViewEvent()
                                                           .putContentName("Bigwrite")
                                                           .putContentType("Text")
                                                           .putContentId("1")
                                                           .putCustomAttribute("text", inputText));
    
     // An intent without a color, such as a plain EXTRA_TEXT share, gets the default color.
     mFontColor = intent.getIntExtra(EXTRA_INPUT_FONT_COLOR, ContextCompat.getColor(this, R.color.ci_white));
  }
  
  public void onClick(View v) {
    finish();
  }
  
  private void toast(String message)
  {
    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
  }
  
  
  // On API 12-15 the text is padded with ideographic spaces on both sides.
  private String androidBugFixFromStackoverflow(String s)
  {
    String ret = s;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    {
      ret = DOUBLE_BYTE_SPACE + s + DOUBLE_BYTE_SPACE;
    }
    return ret;
  }
  
  /**
   * Counts whitespace-separated words so each word can get its own line; "  big   red dog " trims
   * and splits into 3, "" splits into one empty element giving 1, and null returns 1.
   */
  private int getLineCount(String text)
  {
    if (text == null) {
      return 1;
    }
    int count = text.trim().split("\\s+").length;
    if (count <= 0) 
    {
      count =  1;
    } 
    return count ;
  }
  
  
  protected void recreateTextView() {
    textViewcontainer.removeAllViews();
    
    // Read inside the pre-draw callback, when layout has already given the container its size.
    final int maxW = textViewcontainer.getWidth();
    final int maxH = textViewcontainer.getHeight();
    final AutoResizeTextView textView = new AutoResizeTextView(this);
    textView.setTypeface(typeFace);
  
    textView.setGravity(Gravity.CENTER);
    textView.setMaxLines(getLineCount(inputText));
    // The starting size is the container height taken as sp and converted to pixels, for example
    // 1000 with scaledDensity 2 gives 2000.
    textView.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, maxH, getResources().getDisplayMetrics()));
    textView.setEllipsize(TextUtils.TruncateAt.END);

    // The size cache is switched off, so the size is worked out for this text and box.
    textView.setEnableSizeCache(false);
    textView.setLayoutParams(new ViewGroup.LayoutParams(maxW, maxH));
    textView.setTextColor(mFontColor);
    textView.setText(inputText);

    textViewcontainer.addView(textView);
  }
  
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
     return true;
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
     return true;
  }
  
  /**
   * Registers a listener that runs once before the next draw and then removes itself, so
   * recreateTextView is not called on every frame; returning true lets that draw go ahead.
   */
  public static void runJustBeforeBeingDrawn(final View view, final Runnable runnable) {
    final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
      @Override
      public boolean onPreDraw() {
        runnable.run();
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
      }
    };
    view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
  }
  
  
  
}
