package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/**
 * Replacement for the colour picker library (not served here).
 */
public interface ColorPickerClickListener
{
  void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
