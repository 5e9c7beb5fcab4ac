/*
 * Fits the text by treating the requested size as a ceiling. setTextSize only records that ceiling
 * in pixels. onMeasure binary-searches the largest whole pixel size whose layout fits the padded
 * box and the line limit, then applies it through TextView's own setter. A key built from the box,
 * the line limit, the ceiling and the text caches the result, so a measure with unchanged inputs
 * skips the search.
 */
package rendaren.at.bigwrite;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView whose text size is the largest, up to the size set, that fits its bounds and max lines.
 */
public class AutoResizeTextView extends TextView
{
  private float mMaxTextSize;
  private int mMaxLines = Integer.MAX_VALUE;
  private boolean mEnableSizeCache = true;
  private String mCachedKey;
  private float mCachedSize;

  public AutoResizeTextView(Context context)
  {
    super(context);
    mMaxTextSize = getTextSize();
  }

  public void setEnableSizeCache(boolean enable)
  {
    mEnableSizeCache = enable;
  }

  @Override
  public void setTextSize(int unit, float size)
  {
    mMaxTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
    requestLayout();
  }

  @Override
  public void setMaxLines(int maxLines)
  {
    super.setMaxLines(maxLines);
    mMaxLines = maxLines;
  }

  @Override
  protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter)
  {
    super.onTextChanged(text, start, lengthBefore, lengthAfter);
    requestLayout();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int width = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
    int height = MeasureSpec.getSize(heightMeasureSpec) - getCompoundPaddingTop() - getCompoundPaddingBottom();
    // When either side of the padded box is 0 or less, the shown size is left as it was.
    if (width > 0 && height > 0)
    {
      String key = width + "x" + height + "/" + mMaxLines + "/" + mMaxTextSize + "/" + getText();
      if (!mEnableSizeCache || !key.equals(mCachedKey))
      {
        mCachedSize = largestFittingSize(width, height);
        mCachedKey = key;
      }
      // Calls TextView's setter, because this class's override would replace the ceiling with the
      // fitted size.
      super.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCachedSize);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  // Binary search of whole pixel sizes from 1 to the maximum; 1 when none fits.
  private float largestFittingSize(int width, int height)
  {
    TextPaint paint = new TextPaint(getPaint());
    int low = 1;
    // The ceiling is truncated to whole pixels: 40.7 searches up to 40. A ceiling under 1 gives 0,
    // so the loop is skipped and 1 is returned.
    int high = (int) mMaxTextSize;
    while (low < high)
    {
      // Rounds up so that low = mid always moves: with low 1 and high 2, mid is 2, whereas
      // rounding down would give 1 and loop forever.
      int mid = (low + high + 1) / 2;
      paint.setTextSize(mid);
      // TextView's default line spacing and font padding, which ActivityOutput keeps.
      StaticLayout layout = new StaticLayout(getText(), paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
      if (layout.getLineCount() <= mMaxLines && layout.getHeight() <= height)
      {
        low = mid;
      }
      else
      {
        high = mid - 1;
      }
    }
    return low;
  }
}
