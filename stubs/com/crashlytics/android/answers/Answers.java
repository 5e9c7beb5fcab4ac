package com.crashlytics.android.answers;

import android.util.Log;

/**
 * Stand-in for Fabric's Answers analytics (not served here): it logs each event under "Answers".
 */
public class Answers
{
  public static Answers getInstance()
  {
    return new Answers();
  }

  public void logContentView(ContentViewEvent event)
  {
    Log.i("Answers", "ContentViewEvent" + event.attributes);
  }
}
