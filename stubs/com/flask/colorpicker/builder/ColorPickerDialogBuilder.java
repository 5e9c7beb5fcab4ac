package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Replacement for the colour picker library (not served here): an AlertDialog around a
 * ColorPickerView, with no sliders; FLOWER is its only wheel.
 */
public class ColorPickerDialogBuilder extends AlertDialog.Builder
{
  private int density = 10;
  private OnColorSelectedListener onColorSelectedListener;
  private ColorPickerView pickerView;

  private ColorPickerDialogBuilder(Context context)
  {
    super(context);
  }

  public static ColorPickerDialogBuilder with(Context context)
  {
    return new ColorPickerDialogBuilder(context);
  }

  /**
   * Ignores its argument, as do showLightnessSlider and wheelType. The library adds the alpha or
   * lightness slider when true and picks its wheel renderer from the type.
   */
  public ColorPickerDialogBuilder showAlphaSlider(boolean show)
  {
    return this;
  }

  public ColorPickerDialogBuilder showLightnessSlider(boolean show)
  {
    return this;
  }

  public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType)
  {
    return this;
  }

  public ColorPickerDialogBuilder density(int density)
  {
    this.density = density;
    return this;
  }

  public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener)
  {
    onColorSelectedListener = listener;
    return this;
  }

  public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener listener)
  {
    super.setPositiveButton(text, new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        int color = pickerView.getSelectedColor();
        listener.onClick(dialog, color, new Integer[] {color});
      }
    });
    return this;
  }

  @Override
  public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener)
  {
    super.setNegativeButton(text, listener);
    return this;
  }

  public AlertDialog build()
  {
    pickerView = new ColorPickerView(getContext(), density, onColorSelectedListener);
    return setView(pickerView).create();
  }
}
