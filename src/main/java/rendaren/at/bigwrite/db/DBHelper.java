/*
 * Stores the shown texts in one SQLite table ordered by an autoincrement id. Reads sort on that id
 * to return the newest first. Inserts first read the newest row, so the same text sent twice in a
 * row is stored once.
 */
package rendaren.at.bigwrite.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's database: one table of the texts shown, newest with the highest id.
 */
public class DBHelper extends SQLiteOpenHelper
{
  public DBHelper(Context context)
  {
    super(context, "bigwrite.db", null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase db)
  {
    db.execSQL("CREATE TABLE texts (id INTEGER PRIMARY KEY AUTOINCREMENT,"
               + " text TEXT NOT NULL, font_color TEXT, background_color TEXT)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
  }

  /**
   * At most count texts, newest first.
   */
  public List<BigWriteText> getMostCurrentBigWriteTexts(int count)
  {
    List<BigWriteText> texts = new ArrayList<>();
    // Sorting on id DESC puts the newest first because AUTOINCREMENT ids only grow; the limit is
    // passed as a string, so a count of 1 gives at most the newest row.
    Cursor cursor = getReadableDatabase().query("texts", new String[] {"text", "font_color", "background_color"},
                                                null, null, null, null, "id DESC", String.valueOf(count));
    while (cursor.moveToNext())
    {
      texts.add(new BigWriteText(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
    }
    cursor.close();
    return texts;
  }

  /**
   * Saves the text unless it equals the newest saved text.
   */
  public void insertBigWriteTextIfDifferent(BigWriteText text)
  {
    List<BigWriteText> newest = getMostCurrentBigWriteTexts(1);
    // Only the text of the newest row is compared, so the same text with other colours is skipped,
    // while a repeat of an older text is stored again.
    if (newest.size() > 0 && newest.get(0).getText().equals(text.getText()))
    {
      return;
    }
    ContentValues values = new ContentValues();
    values.put("text", text.getText());
    values.put("font_color", text.fontColor);
    values.put("background_color", text.backgroundColor);
    getWritableDatabase().insert("texts", null, values);
  }
}
