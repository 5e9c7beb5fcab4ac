/*
 * Lets the user type a text, pick its color and recall earlier texts, then opens ActivityOutput
 * with the text and color as intent extras. onCreate finds the views and adds a TextWatcher that
 * enables or dims the go and clear buttons depending on whether the field is empty. onResume opens
 * a DBHelper, loads histTextList, fills the field with its first entry, and shows the history
 * button only when the list is not empty. The history dialog and onClickGoBig both use state that
 * onResume sets, so they rely on it having run first. mFontColor holds the confirmed color, while
 * the picker previews colors directly on the field.
 */
package rendaren.at.bigwrite;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;

import at.rendaren.bigwrite.R;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.util.List;

import rendaren.at.bigwrite.db.BigWriteText;
import rendaren.at.bigwrite.db.DBHelper;

public class ActivityInput extends AppCompatActivity
{
  private static final String TAG = ActivityInput.class.getCanonicalName();
  
  private        ImageView      btn_go_big;
  private        ImageView      btn_clear_input;
  private        ImageView      btn_show_history;
  private        Space          space_show_history;
  private        EditText       edt_inputtext;
  /**
   * Confirmed text color sent to the output screen; it starts as ci_white, only the picker's OK
   * button changes it, and Cancel restores the preview to it.
   */
  private        int            mFontColor;
  /**
   * Reloaded on every resume; its order decides both the prefilled text and the order of the
   * history dialog.
   */
  private        List<BigWriteText> histTextList;
  
  /**
   * Created in onResume, not onCreate, so onClickGoBig depends on the activity having resumed.
   */
  DBHelper db;
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_input);
  
    mFontColor = ContextCompat.getColor(getApplicationContext(), R.color.ci_white);
  
    edt_inputtext = findViewById(R.id.edittext_inputtext);
    btn_go_big = findViewById(R.id.button_go_big);
    btn_clear_input = findViewById(R.id.button_clear_input);
    btn_show_history = findViewById(R.id.button_show_history);
    space_show_history = findViewById(R.id.space_show_history);
  
  
    edt_inputtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/OpenSans-ExtraBold.ttf"));
  
    edt_inputtext.addTextChangedListener(new TextWatcher()
    {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after)
      {
      }
    
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count)
      {
      }
    
      @Override
      public void afterTextChanged(Editable editable)
      {
        // An empty field disables both buttons and dims them to 0.2 alpha, so Go Big cannot send
        // an empty string.
        btn_go_big.setEnabled(editable.toString().length() > 0);
        btn_clear_input.setEnabled(editable.toString().length() > 0);
        btn_go_big.setAlpha(editable.toString().length() > 0 ? 1f : 0.2f);
        btn_clear_input.setAlpha(editable.toString().length() > 0 ? 1f : 0.2f);
      
      }
    });
    // Applies the rule to the layout's first text; an ImageView ignores android:enabled.
    edt_inputtext.setText(edt_inputtext.getText());
    // Puts the cursor after the last character of the initial text.
    edt_inputtext.setSelection(edt_inputtext.getText().length());
  
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    
    Log.d(TAG, "OnResume");
    // A new helper is created on each resume, replacing the previous one.
    db = new DBHelper(this);
    histTextList = db.getMostCurrentBigWriteTexts(100);
    if (histTextList.size() > 0) {
      // Each resume overwrites whatever is in the field with the list's first entry, which also
      // runs the TextWatcher.
      edt_inputtext.setText(histTextList.get(0).getText());
    }
  
    // The button and its spacer are set to GONE together, so an empty history leaves no gap in the
    // layout.
    btn_show_history.setVisibility(histTextList.size() > 0 ? View.VISIBLE : View.GONE);
    space_show_history.setVisibility(histTextList.size() > 0 ? View.VISIBLE : View.GONE);
  }
  
  public void onClickGoBig(View v)
  {
    Intent intent = new Intent(this, ActivityOutput.class);
    String inputText = edt_inputtext.getText().toString();
    intent.putExtra(ActivityOutput.EXTRA_INPUT_TEXT, inputText);
    intent.putExtra(ActivityOutput.EXTRA_INPUT_FONT_COLOR, mFontColor);
    startActivity(intent);
  
    // Saved to history only after the output screen is launched; the chosen color goes only
    // through the intent, not into this record.
    db.insertBigWriteTextIfDifferent(new BigWriteText(inputText,"#FFF", "#000"));
  }
  
  public void onClickClear(View v)
  {
    // Clearing runs the TextWatcher, which disables and dims both buttons.
    edt_inputtext.setText("");
    edt_inputtext.requestFocus();
    BigWriteApplication.showKeyboard(this);
  }
  
  public void onClickChooseColor(View v)
  {
    // A flower-style wheel with density 12 and no alpha or lightness sliders; the listener
    // previews each color, OK commits it to mFontColor, and Cancel reverts the field to
    // mFontColor.
    ColorPickerDialogBuilder
      .with(this)
      .showAlphaSlider(false)
      .showLightnessSlider(false)
      .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
      .density(12)
      .setOnColorSelectedListener(new OnColorSelectedListener()
      {
        @Override
        public void onColorSelected(int selectedColor)
        {
          // Preview only; mFontColor keeps the last confirmed color.
          edt_inputtext.setTextColor(selectedColor);
        }
      })
      .setPositiveButton(getString(android.R.string.ok),
                         new ColorPickerClickListener()
                         {
                           @Override
                           public void onClick(DialogInterface dialog,
                                               int selectedColor,
                                               Integer[] allColors)
                           {
                             mFontColor = selectedColor;
                             edt_inputtext.setTextColor(selectedColor);
                           }
                         })
      .setNegativeButton(getString(android.R.string.cancel),
                         new DialogInterface.OnClickListener()
                         {
                           @Override
                           public void onClick(DialogInterface dialog, int which)
                           {
                             edt_inputtext.setTextColor(mFontColor);
                           }
                         }).build().show();
  }
  
  
  public void onClickEmptySpace(View v)
  {
    edt_inputtext.requestFocus();
    BigWriteApplication.showKeyboard(this);
  }
  
  public void onClickShowHistoryDlg(View v)
  {
    
    
    // Copied in list order, so the dialog's item index maps straight back into histTextArr.
    final String[] histTextArr = new String[histTextList.size()];
    int i = 0;
    for(BigWriteText t : histTextList)
    {
      histTextArr[i] = t.getText();
      i++;
    }
    
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
  
    builder.setItems(histTextArr, new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        // Choosing an entry replaces the field's text, which runs the TextWatcher again.
        edt_inputtext.setText(histTextArr[which]);
      }
    });
  
    builder.create().show();
  }
}
