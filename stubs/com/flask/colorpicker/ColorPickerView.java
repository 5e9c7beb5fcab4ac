package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Replacement for the colour picker library (not served here): a square of density columns of hue
 * by density rows of shade, pale at the top. A touch picks the colour under it.
 */
public class ColorPickerView extends View
{
  /**
   * Only FLOWER is defined here; the library's WHEEL_TYPE also has CIRCLE.
   */
  public enum WHEEL_TYPE
  {
    FLOWER
  }

  private final int density;
  private final OnColorSelectedListener listener;
  private final Paint paint = new Paint();
  private int selectedColor = Color.WHITE;

  public ColorPickerView(Context context, int density, OnColorSelectedListener listener)
  {
    super(context);
    this.density = density;
    this.listener = listener;
  }

  public int getSelectedColor()
  {
    return selectedColor;
  }

  private int colorAt(int column, int row)
  {
    return Color.HSVToColor(new float[] {360f * column / density, (row + 1f) / density, 1f});
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int size = MeasureSpec.getSize(widthMeasureSpec);
    setMeasuredDimension(size, size);
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    float cell = (float) getWidth() / density;
    for (int column = 0; column < density; column++)
    {
      for (int row = 0; row < density; row++)
      {
        paint.setColor(colorAt(column, row));
        canvas.drawRect(column * cell, row * cell, (column + 1) * cell, (row + 1) * cell, paint);
      }
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    int column = Math.max(0, Math.min(density - 1, (int) (event.getX() * density / getWidth())));
    int row = Math.max(0, Math.min(density - 1, (int) (event.getY() * density / getHeight())));
    selectedColor = colorAt(column, row);
    listener.onColorSelected(selectedColor);
    return true;
  }
}
