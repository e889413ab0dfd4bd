/*
 * Keeps PNR lookups in a local SQLite table keyed by PNR number, with one text payload per number.
 * insert_PNR_Data adds a new entry or replaces an existing one, delete_PNR_Data removes one entry,
 * and get_PNR_Data returns every row as a cursor. Each method opens the writable database itself,
 * so callers only need to construct the helper.
 */
package com.selriren.selriren.Train.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    public  static final String DATABASE_NAME = "PNRData.db";
    public static final String TABLE_NAME = "PNRDetails";

    public DBHelper(Context context){
        // Schema version 1; raising it makes onUpgrade run on the next open.
        super(context,DATABASE_NAME,null,1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create Table " + TABLE_NAME + "(pnr_number TEXT primary key, pnr_data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping and recreating the table discards every saved PNR row instead of migrating it.
        db.execSQL("drop Table if exists "+ TABLE_NAME);
        onCreate(db);
    }

    public Boolean insert_PNR_Data (String str_PNR_Number, String str_PNR_Data) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Upper-case keys still match the lower-case columns from onCreate because SQLite compares
        // column names without regard to case.
        contentValues.put("PNR_NUMBER", str_PNR_Number);
        contentValues.put("PNR_DATA", str_PNR_Data);
        // Checking first decides between update and insert, so saving a known number replaces its
        // data instead of colliding on the primary key.
        Cursor cursor = database.rawQuery("Select * from PNRDetails where PNR_NUMBER=?", new String[]{str_PNR_Number});
        boolean exists = cursor.getCount()>0;
        cursor.close();
        if(exists){
            long result = database.update(TABLE_NAME, contentValues, "PNR_NUMBER=?", new String[]{str_PNR_Number});
            if(result == -1)
                return false;
            else
                return true;
        }
        long result = database.insert(TABLE_NAME, null, contentValues);
        if(result == -1)
            return false;
        else
            return true;
    }

    public Boolean delete_PNR_Data (String str_PNR_Number){
        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = database.rawQuery("Select * from PNRDetails where PNR_NUMBER=?", new String[]{str_PNR_Number});
        boolean exists = cursor.getCount()>0;
        cursor.close();
        // A number with no row returns false, so false can also mean the number was never stored.
        if(exists){
            long result = database.delete(TABLE_NAME, "PNR_NUMBER=?", new String[]{str_PNR_Number});
            if(result == -1)
                return false;
            else
                return true;
        }else
            return false;}

    public Cursor get_PNR_Data (){
        SQLiteDatabase database = getWritableDatabase();
        // The open cursor goes to the caller, who must close it.
        Cursor cursor = database.rawQuery("Select * from PNRDetails",null);
        return cursor;
    }
}
