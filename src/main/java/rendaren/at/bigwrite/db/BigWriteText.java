package rendaren.at.bigwrite.db;

/**
 * One saved text of the history, with the colours it is stored with.
 */
public class BigWriteText
{
  private final String text;
  final String fontColor;
  final String backgroundColor;

  public BigWriteText(String text, String fontColor, String backgroundColor)
  {
    this.text = text;
    this.fontColor = fontColor;
    this.backgroundColor = backgroundColor;
  }

  public String getText()
  {
    return text;
  }
}
