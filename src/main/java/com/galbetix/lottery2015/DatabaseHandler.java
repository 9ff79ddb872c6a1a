/*
 * Stores decisions in one SQLite table, each row holding an integer id, a name and seven text
 * choice columns. SQLiteOpenHelper creates the table on first open through onCreate, and rebuilds
 * it through onUpgrade when the version rises, dropping all rows. Every CRUD method opens the
 * database itself; addDecision and deleteDecision close it afterwards. Rows are addressed by id,
 * and getIdForString maps a name back to its id. The Decision activity deletes rows here by
 * passing an id taken from its starting Intent.
 */
package com.galbetix.lottery2015;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "DManager";

    // Decisions table name
    private static final String TABLE_Decisions = "decisions";

    // Decisions table column names
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String Kch1 = "ch1";
    private static final String Kch2 = "ch2";
    private static final String Kch3 = "ch3";
    private static final String Kch4 = "ch4";
    private static final String Kch5 = "ch5";
    private static final String Kch6 = "ch6";
    private static final String Kch7 = "ch7";
    
    /**
     * Holds the last row getDecision read and is what it returns. It is not reset between calls,
     * so a lookup that finds no row returns the earlier result, or null if no row was ever found.
     */
    Decisiondb dc ;
    public DatabaseHandler(Context context) {
        // Raising DATABASE_VERSION makes SQLiteOpenHelper call onUpgrade on the next open, and
        // onUpgrade drops every stored decision.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id column is INTEGER PRIMARY KEY, so SQLite assigns it on insert when no id is
        // given.
        String CREATE_DECISIONS_TABLE = "CREATE TABLE " + TABLE_Decisions + "("
                + KEY_ID + " INTEGER PRIMARY KEY ," + KEY_NAME + " TEXT,"
                + Kch1 + " TEXT," + Kch2 + " TEXT,"
                + Kch3 + " TEXT," + Kch4 + " TEXT,"
                + Kch5 + " TEXT," + Kch6 + " TEXT,"
                + Kch7 + " TEXT"
                + ");";
        db.execSQL(CREATE_DECISIONS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_Decisions);
 
        // Create tables again
        onCreate(db);
    }

    /**
     * All CRUD(Create, Read, Update, Delete) Operations
     */

    // Adding new decision
    public void addDecision(Decisiondb decision) {
        SQLiteDatabase db = this.getWritableDatabase();
 
        // No id is put into values, so SQLite chooses the new row's id and any id set on the
        // passed Decisiondb is ignored.
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, decision.get_name()); // Decision name
        values.put(Kch1, decision.get_ch1());
        values.put(Kch2, decision.get_ch2());
        values.put(Kch3, decision.get_ch3());
        values.put(Kch4, decision.get_ch4());
        values.put(Kch5, decision.get_ch5());
        values.put(Kch6, decision.get_ch6());
        values.put(Kch7, decision.get_ch7());

 
        // Inserting Row
        db.insert(TABLE_Decisions, null, values);
        //2nd argument is String containing nullColumnHack
        db.close(); // Closing database connection
    }

    // Getting single decision
    public Decisiondb getDecision(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
 
        // The filter uses id+1, not id, so getDecision(0) reads the row whose id is 1. Because id
        // is unique, the distinct flag changes nothing.
        Cursor cursor = db.query(true,TABLE_Decisions, new String[] { KEY_ID,
        		KEY_NAME,Kch1, Kch2,  Kch3, Kch4,  Kch5, Kch6,  Kch7 }, KEY_ID + "=" +(id+1),
                null, null, null, null, null);
        if (cursor.moveToFirst()) {
          
            // The arguments follow the projection order: id, name, then ch1 to ch7. Column 0 is
            // read as text and parsed back into an int.
            dc = new Decisiondb( Integer.parseInt(cursor.getString(0)),
            		cursor.getString(1), cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5)
            		,cursor.getString(6),cursor.getString(7),cursor.getString(8));
           
          
        }
        cursor.close();

		return dc;
    }
 
    // Getting all decisions
    public List<Decisiondb> getAllDecisions() {
        // The list starts empty, so an empty table makes moveToFirst false and the method returns
        // an empty list, not null.
        List<Decisiondb> dList = new ArrayList<Decisiondb>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_Decisions ;
 
        // The query has no ORDER BY, so the list order is whatever SQLite returns.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
 
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Decisiondb dd = new Decisiondb();
                // Only id and name are filled; the ch1..ch7 fields stay at the Decisiondb
                // defaults, so use getDecision for the choices.
                dd.set_id(Integer.parseInt(cursor.getString(0)));
                dd.set_name(cursor.getString(1));

                // Adding decision to list
                dList.add(dd);
            } while (cursor.moveToNext());
        }
        cursor.close();
 
        // return decision list
        return dList;
    }
 
    // Updating single decision
    public int updateDecision(Decisiondb d) { // updating
        // Returns the number of rows changed: 1 when a row has d's id and 0 when none does. Unlike
        // getDecision, the id is used as given, with no +1.
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, d.get_name()); 
        values.put(Kch1, d.get_ch1());
        values.put(Kch2, d.get_ch2());
        values.put(Kch3, d.get_ch3());
        values.put(Kch4, d.get_ch4());
        values.put(Kch5, d.get_ch5());
        values.put(Kch6, d.get_ch6());
        values.put(Kch7, d.get_ch7());
        // updating row
        return db.update(TABLE_Decisions, values, KEY_ID + " = "+d.get_id() ,null);
    }
    /**
     * Matches the name exactly, bound as a ? argument. With duplicate names the first row the
     * cursor yields wins, and -1 means no row has that name.
     */
    public int getIdForString(String s) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_Decisions, new String[] { KEY_ID }, KEY_NAME + "=?", new String[] { s }, null, null, null, null);
        int _id = -1;
        if (cursor != null && cursor.getCount() > 0) {
          cursor.moveToFirst();
          _id = cursor.getInt(cursor.getColumnIndex(KEY_ID));
        }
        if (cursor != null)
          cursor.close();
        return _id;
    }
 
    // Deleting single decision
    public void deleteDecision(Decisiondb d) {  //delete
        SQLiteDatabase db = this.getWritableDatabase();
        // Only d's id is read, so an object carrying nothing but the id is enough to delete a row.
        db.delete(TABLE_Decisions, KEY_ID + " = "+d.get_id(), null);
        db.close();
    }
}
