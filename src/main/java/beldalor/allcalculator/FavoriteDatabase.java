/*
 * Stores favorite calculators in the SQLite table Favoriteitem inside FavoriteList.DB, one row per
 * name, type and image triple. Each insert or delete opens a writable connection into the shared
 * database field, runs one statement and closes it again. The field therefore holds only the most
 * recent connection.
 */
package beldalor.allcalculator;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class FavoriteDatabase extends SQLiteOpenHelper {

    SQLiteDatabase database;

    public FavoriteDatabase(Context context) {
        super(context, "FavoriteList.DB", null, 1);
        Log.i("DATABASE OPERATIONS", "Database Created / Opened");
    }

    public boolean deleteFavorite(String favorite) {
        this.database = getWritableDatabase();
        // Matches on name alone, so every row with that name is removed whatever its type or
        // image. True means at least one row was deleted.
        boolean deleted = this.database.delete("Favoriteitem", "Favoriteitem_name=?", new String[]{favorite}) > 0;
        this.database.close();
        return deleted;
    }

    public boolean insertFavorite(String favorite, String type, byte[] image) {
        this.database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Favoriteitem_name", favorite);
        values.put("Favoriteitem_type", type);
        values.put("Favoriteitem_image", image);
        // The REPLACE algorithm given here overrides the table's ON CONFLICT ROLLBACK. An
        // identical name, type and image triple therefore replaces the old row under a new id
        // instead of failing.
        boolean inserted = this.database.insertWithOnConflict("Favoriteitem", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
        this.database.close();
        return inserted;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(" CREATE TABLE IF NOT EXISTS Favoriteitem(Favoriteitem_id INTEGER PRIMARY KEY AUTOINCREMENT,Favoriteitem_name TEXT,Favoriteitem_type TEXT,Favoriteitem_image BLOB,UNIQUE(Favoriteitem_name,Favoriteitem_type,Favoriteitem_image)ON CONFLICT ROLLBACK)");
        Log.i("DATABASE OPERATIONS", "Table Created");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading discards every stored favorite before the table is rebuilt.
        db.execSQL("DROP TABLE IF EXISTS Favoriteitem");
        onCreate(db);
        db.close();
    }
}
