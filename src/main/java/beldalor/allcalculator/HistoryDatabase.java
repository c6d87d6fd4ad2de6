/*
 * Keeps calculation history in the history table of HISTORY.DB as plain Expression and Result text
 * pairs with no key. Every method opens its own connection into the shared database field and
 * closes it before returning. Lookups therefore hand back results copied into an ArrayList rather
 * than a live cursor.
 */
package beldalor.allcalculator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class HistoryDatabase extends SQLiteOpenHelper {
    SQLiteDatabase database;

    public HistoryDatabase(Context context) {
        super(context, "HISTORY.DB", null, 1);
        Log.i("DATABASE OPERATIONS", "Database Created / Opened");

    }

    public void deleteHistory(String expression) {
        this.database = getWritableDatabase();
        // Removes every row with exactly this expression text, since several rows may share it.
        this.database.delete("history", "Expression=?", new String[]{expression});
        this.database.close();
    }

    public void insertHistory(String expression, String result) {
        this.database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Expression", expression);
        values.put("Result", result);
        // No unique constraint exists, so repeating an expression adds another row rather than
        // replacing the earlier result.
        this.database.insert("history", null, values);
        this.database.close();
    }

    public ArrayList<String> getResultsByExpression(String expression) {
        this.database = getReadableDatabase();
        ArrayList<String> results = new ArrayList<>();
        Cursor cursor = this.database.rawQuery("select * from history where Expression = ?", new String[]{expression});
        if (cursor.moveToFirst()) {
            do {
                // Column 1 is Result because select * returns Expression then Result. An
                // expression with no rows yields an empty list.
                results.add(cursor.getString(1));
            } while (cursor.moveToNext());
        }
        cursor.close();
        this.database.close();
        return results;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE history(Expression TEXT,Result TEXT);");
        Log.i("DATABASE OPERATIONS", "Table Created");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
