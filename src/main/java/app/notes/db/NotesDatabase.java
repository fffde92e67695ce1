/*
 * Stores user notes in one SQLite table, notes, inside the notes_db database. insertNote adds a
 * row keyed by a caller string in ids, findNote reads a row by that string, and updateNote
 * rewrites a row chosen by its integer id, which findNote supplies. Each method opens the
 * database, works, closes it again, and catches errors, so callers see 0 or null rather than an
 * exception.
 */
package app.notes.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.ui.base.AppUtils;

public class NotesDatabase extends SQLiteOpenHelper {

	/**
	 * Returns the number of rows changed, matched by Note.id. An id that matches no row, or any
	 * caught error, gives 0.
	 */
	public int updateNote(Note note) {
		int i = 0;
		try{
			// String literals are interned, so all three methods lock the same object and run
			// their database work one call at a time.
			synchronized ("dblock") {

		    SQLiteDatabase db = this.getWritableDatabase();

		    ContentValues values = new ContentValues();

			values.put("note", note.note); 		
			values.put("ids", note.ids); 


		    i = db.update("notes", values, "id = ?",
		            new String[]{String.valueOf(note.id)});

		    db.close();

		}}catch(OutOfMemoryError oome){

		}catch(Exception e){
			AppUtils.logException(e);
		}

	    return i;

	}

	/**
	 * Raising the version past 1 drops the table and recreates it, so every stored note is lost.
	 * The schema must stay identical to onCreate.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String DROP_TABLE_NOTES = "DROP TABLE IF EXISTS notes";
		db.execSQL(DROP_TABLE_NOTES);

		String CREATE_TABLE_NOTES = "CREATE TABLE notes("
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "ids TEXT,"
				+ "note TEXT,"
				+ "timestamp DATETIME DEFAULT CURRENT_TIMESTAMP" +")";
		db.execSQL(CREATE_TABLE_NOTES);		
	}


	/**
	 * Version 1: onCreate runs when notes_db does not exist yet, and onUpgrade runs when this
	 * number rises above the stored one.
	 */
	public NotesDatabase(Context context) {
		super(context, "notes_db", null, 1);
	}
	
	// Always returns 0; the inserted row id is not passed on.
	public long insertNote(String id_user, String note){

		try{
			synchronized ("dblock") {


				SQLiteDatabase db = this.getWritableDatabase();

				ContentValues values = new ContentValues();

				values.put("ids", id_user);
				values.put("note", note);


				db.insert("notes", null, values);

				db.close();


			}}catch(OutOfMemoryError oome){

			}catch(Exception e){
				AppUtils.logException(e);
			}

			return 0;
	}



	/**
	 * Several rows may share one ids value, and only the first row the cursor returns is used.
	 * Null comes back when none match.
	 */
	public Note findNote(String ids){
		Note res = null;
		try{
			synchronized ("dblock") {
				SQLiteDatabase db = this.getReadableDatabase();

				Cursor cursor = db.query("notes", new String[] { "id", "ids", "note", "timestamp"},
						"ids=?",
						new String[] { String.valueOf(ids) }, null, null, null, null);
				if (cursor == null) 
					return null;
				cursor.moveToFirst(); 

				if(cursor.getCount()>0){

					Note note = new Note(
							cursor.getInt(cursor.getColumnIndex("id")), 
							cursor.getString(cursor.getColumnIndex("ids")),
							cursor.getString(cursor.getColumnIndex("note")),
							cursor.getString(cursor.getColumnIndex("timestamp")));

					res = note;
				}
				cursor.close();
				db.close();
			}
		}
		catch(OutOfMemoryError oome){

		}catch(Exception e){
			AppUtils.logException(e);
		}

		return res;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String CREATE_TABLE_NOTES = "CREATE TABLE notes("
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "ids TEXT,"
				+ "note TEXT,"
				+ "timestamp DATETIME DEFAULT CURRENT_TIMESTAMP" +")";
		db.execSQL(CREATE_TABLE_NOTES);	
	}
	
}
