/*
 * Attributes only accumulate as text for the stub Answers to log.
 */
package com.crashlytics.android.answers;

/**
 * Stand-in for the content-view event of Fabric's Answers analytics (not served here).
 */
public class ContentViewEvent
{
  final StringBuilder attributes = new StringBuilder();

  public ContentViewEvent putContentName(String contentName)
  {
    return putCustomAttribute("contentName", contentName);
  }

  public ContentViewEvent putContentType(String contentType)
  {
    return putCustomAttribute("contentType", contentType);
  }

  public ContentViewEvent putContentId(String contentId)
  {
    return putCustomAttribute("contentId", contentId);
  }

  public ContentViewEvent putCustomAttribute(String key, String value)
  {
    attributes.append(' ').append(key).append('=').append(value);
    return this;
  }
}
