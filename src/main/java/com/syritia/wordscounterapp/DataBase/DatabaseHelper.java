/*
 * Stores text notes in one SQLite table with an auto-incrementing integer id column and a text
 * column, and adds, reads, updates and deletes them. Each method gets its database handle through
 * the SQLiteOpenHelper base, which calls onCreate to build the table the first time the database
 * is opened. Reads walk a cursor row by row into strings or Note objects and close the cursor
 * before returning. Delete, update and clear close the database after writing, and the next call
 * reopens it through the helper.
 */
package com.syritia.wordscounterapp.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syritia.wordscounterapp.Components.Note;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "notes_database";
    private static final String TABLE_NAME = "note_table";
    private static final String COLUMN_NAME = "note";

    public DatabaseHelper(Context context) {

        // Schema version 1; raising this number makes the helper call onUpgrade on databases
        // created with a lower version.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        String CREATE_TABLE_QUERY = "CREATE TABLE " + TABLE_NAME + " (id INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_NAME + " TEXT)";
        db.execSQL(CREATE_TABLE_QUERY);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {

        // Upgrading drops the table and recreates it, so every stored note is lost on a version
        // change.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public boolean addNote(String name) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME, name);
        long result = db.insert(TABLE_NAME, null, values);
        // SQLiteDatabase.insert returns the new row id, or -1 on failure, so true means a row was
        // stored.
        return result != -1;
    }

    public List<String> getAllNames() {

        List<String> nameList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(SELECT_ALL_MESSAGES_QUERY, null);
        // moveToFirst returns false on an empty table, so the loop is skipped and an empty list is
        // returned.
        if (cursor.moveToFirst()) {

            do {

                String name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
                nameList.add(name);

            } while (cursor.moveToNext());
        }
        cursor.close();




        return nameList;
    }

    public List<Note> getAllNamesWithId() {

        List<Note> nameListId = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(SELECT_ALL_MESSAGES_QUERY, null);
        if (cursor.moveToFirst()) {

            do {

                // Each row becomes a Note that pairs its id with its text, in the order the query
                // returns the rows.
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
                Note noteWithId = new Note(id,name);
                nameListId.add(noteWithId);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return nameListId;
    }

    public String getNoteById(int id){

        String note = null;
        SQLiteDatabase db = getReadableDatabase();
        // The id is appended to the SQL text, so id 5 gives a query ending in WHERE id = 5; if no
        // row matches, note stays null.
        Cursor cursor = db.rawQuery(SELECT_ALL_MESSAGES_QUERY_WITH_WHERE + id, null);

        if (cursor.moveToFirst()) {

            note = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
        }

        cursor.close();

        return note;
    }

    public void deleteNoteById(int id) {
        SQLiteDatabase db = getWritableDatabase();
        // Deleting an id that does not exist removes zero rows and raises no error.
        db.delete(TABLE_NAME, "id = ?", new String[]{String.valueOf(id)});
        db.close();
    }

    public void updateNoteById(int id, String newNoteName) {
        SQLiteDatabase db = getWritableDatabase();

        // Create a ContentValues object to store the updated values.
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME, newNoteName);

        // Perform the update query to change the "note" of the specified "id" in the table.
        db.update(TABLE_NAME, values, "id = ?", new String[]{String.valueOf(id)});
        db.close();
    }

    public Note getLastNote() {
        SQLiteDatabase db = getReadableDatabase();
        String[] columns = {"id", COLUMN_NAME}; // Select all columns
        // Because ids autoincrement, the highest id is the most recently inserted row; an empty
        // table leaves lastNote null.
        String orderBy = "id DESC"; // Order by id in descending order (to get the last item)
        String limit = "1"; // Limit the result to 1 row (to get the last item)

        Cursor cursor = db.query(TABLE_NAME, columns, null, null, null, null, orderBy, limit);

        Note lastNote = null;
        if (cursor.moveToFirst()) {
             int id = cursor.getInt(cursor.getColumnIndex("id"));
             String name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
             lastNote = new Note(id,name);
        }

        cursor.close();
        return lastNote;
    }

    public void clearData() {
        SQLiteDatabase db = getWritableDatabase();
        // Removes every row but keeps the table; AUTOINCREMENT keeps counting past earlier ids, so
        // new ids do not restart at 1.
        String deleteAllSQL = "DELETE FROM " + TABLE_NAME;
        db.execSQL(deleteAllSQL);
        db.close();
    }

    /**
     * These are compile-time constants, so they are set before any method that uses them can run,
     * even though they are declared below those methods.
     */
    private static final String SELECT_ALL_MESSAGES_QUERY = "SELECT * FROM " + TABLE_NAME;

    private static final String SELECT_ALL_MESSAGES_QUERY_WITH_WHERE = "SELECT * FROM " + TABLE_NAME + " WHERE id = ";
}
