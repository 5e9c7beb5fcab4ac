package com.flask.colorpicker;

/**
 * Replacement for the colour picker library (not served here).
 */
public interface OnColorSelectedListener
{
  void onColorSelected(int selectedColor);
}
