/*
 * Keeps a local SQLite record of purchased packages in one table, where the availed_flag column
 * separates not-yet-availed rows (0) from availed ones (1). The two insert methods copy a bean's
 * getters into a row with the flag fixed. The two getAllData methods read rows back for one
 * rqav_id and flag into fresh beans by column position, and deleteAll removes a rqav_id's rows of
 * either flag. Write methods close the database after each call, while the readers leave it open
 * and close only their cursor.
 */
package com.dortatra.user.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dortatra.user.Beanclass2;
import com.dortatra.user.Model.Availedclass;

import java.util.ArrayList;
import java.util.List;

public class SQLiteDB extends SQLiteOpenHelper {
    private static final String TAG = "DBAdapter";
    //DB Fields
    private static final String busi_loc_disp_name = "busi_loc_disp_name";

    /**
     * Holds the area name: both insert methods fill it from getArea_name and the readers put it
     * back with setArea_name.
     */
    private static final String spa_regs_address = "spa_regs_address";

    private static final String package_name = "package_name";


    private static final String mpm_id = "mpm_id";

    private static final String rqav_id = "rqav_id";

    private static final String mpm_voucher_code = "mpm_voucher_code";

    private static final String geo_latitude = "geo_latitude";
    private static final String geo_longitude = "geo_longitude";
    /**
     * Stored as INTEGER 0 or 1 by the inserts; the readers hand it to the beans as the string "0"
     * or "1".
     */
    private static final String availed_flag = "availed_flag";
    private static final String reception_number = "reception_number";
    private static final String pack_variable_arr = "pack_variable_arr";

    //DB Info
    private static final String DATABASE_NAME = "package_Detail";
    /**
     * Every insert, delete and query below works on this one table, which has no primary key, so
     * inserting the same rqav_id twice adds a duplicate row.
     */
    private static final String DATABASE_TABLE = "purchase_package_detail";
    private static final String DATABASE_TABLE_AVAILED = "availed_purchase_package_detail";
    /**
     * Raising this number makes onUpgrade run, which drops the table and discards every stored
     * row.
     */
    private static final int DATABASE_VERSION = 1;

    public SQLiteDB(Context ctx) {
        super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here fixes the indexes the readers use: mpm_id 0, rqav_id 1,
        // package_name 2, busi_loc_disp_name 3, spa_regs_address 4, pack_variable_arr 5,
        // mpm_voucher_code 6, availed_flag 7, geo_latitude 8, geo_longitude 9, reception_number
        // 10; adding or moving a column shifts them.
        String DATABASE_CREATE =
                "CREATE TABLE if not exists " + DATABASE_TABLE +
                        "(" +
                        mpm_id + " INTEGER," +
                        rqav_id + " INTEGER," +
                        package_name + " TEXT," +
                        busi_loc_disp_name + " TEXT," +
                        spa_regs_address + " TEXT," +
                        pack_variable_arr + " TEXT," +
                        mpm_voucher_code + " TEXT," +
                        availed_flag + " INTEGER," +
                        geo_latitude + " TEXT," +
                        geo_longitude + " TEXT," +
                        reception_number + " TEXT);";

        Log.i("onCreate", "onCreate " + DATABASE_CREATE);
        Log.i("onCreate", "onCreate ");

        // The "if not exists" clause keeps this from failing when the table is already there.
        db.execSQL(DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        Log.i("onUpgrade", "onUpgrade ");
        // There is no migration: the drop removes all saved packages before onCreate rebuilds an
        // empty table.
        db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
        onCreate(db);

    }

    //insert a purchased package (not yet availed) into the database
    public void insert(Beanclass2 id) {
        // Rows written here get availed_flag 0, so getAllData returns them and getAllData_availed
        // does not.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues initialValues = new ContentValues();
        initialValues.put(rqav_id, id.getRqav_id());
        initialValues.put(mpm_id, id.getMpm_id());
        initialValues.put(package_name, id.getPackage_name());
        initialValues.put(busi_loc_disp_name, id.getBusi_loc_disp_name());
        initialValues.put(spa_regs_address, id.getArea_name());
        initialValues.put(pack_variable_arr, id.getPack_variable());
        initialValues.put(mpm_voucher_code, id.getMpm_voucher_code());
        initialValues.put(availed_flag, 0);
        initialValues.put(geo_latitude, id.getGeo_latitude());
        initialValues.put(geo_longitude, id.getGeo_longitude());
        initialValues.put(reception_number, id.getReception_number());


        Log.i("getRqav_id", "getRqav_id " + id.getRqav_id());
        Log.i("getMpm_id", "getMpm_id " + id.getMpm_id());
        Log.i("getGeo_latitude", "getGeo_latitude " + id.getGeo_latitude());
        Log.i("spa_regs_address", "spa_regs_address " + id.getArea_name());
        Log.i("getMpm_voucher_code", "getMpm_voucher_code " + id.getMpm_voucher_code());
        Log.i("getBusi_loc_disp_name", "getBusi_loc_disp_name " + id.getBusi_loc_disp_name());

        // Inserting Row
        db.insert(DATABASE_TABLE, null, initialValues);
        // Because of this close, each call opens its own connection through getWritableDatabase.
        db.close(); // Closing database connection
    }


    //insert an availed package into the database
    public void insert_availed(Availedclass id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues initialValues = new ContentValues();
        initialValues.put(rqav_id, id.getRqav_id());
        initialValues.put(mpm_id, id.getMpm_id());
        initialValues.put(package_name, id.getPackage_name());
        initialValues.put(busi_loc_disp_name, id.getBusi_loc_disp_name());
        initialValues.put(spa_regs_address, id.getArea_name());
        initialValues.put(pack_variable_arr, id.getPack_variable());
        initialValues.put(mpm_voucher_code, id.getMpm_voucher_code());
        // Same table as insert; the flag value 1 is the only thing that makes getAllData_availed,
        // and not getAllData, find this row.
        initialValues.put(availed_flag, 1);
        initialValues.put(geo_latitude, id.getGeo_latitude());
        initialValues.put(geo_longitude, id.getGeo_longitude());
        initialValues.put(reception_number, id.getReception_number());


        Log.i("getRqav_id", "getRqav_id " + id.getRqav_id());
        Log.i("getMpm_id", "getMpm_id " + id.getMpm_id());
        Log.i("getGeo_latitude", "getGeo_latitude " + id.getGeo_latitude());
        Log.i("spa_regs_address", "spa_regs_address " + id.getArea_name());
        Log.i("getMpm_voucher_code", "getMpm_voucher_code " + id.getMpm_voucher_code());
        Log.i("getBusi_loc_disp_name", "getBusi_loc_disp_name " + id.getBusi_loc_disp_name());

        // Inserting Row
        db.insert(DATABASE_TABLE, null, initialValues);
        db.close(); // Closing database connection
    }

    //Delete all rows with the given rqav_id
    public void deleteAll(String id) {
        // Matches on rqav_id alone, so rows of both flag values are removed; with no match nothing
        // happens. SQLite applies the column's INTEGER affinity to the string argument, so "42"
        // matches a stored 42.
        SQLiteDatabase db = this.getWritableDatabase();
        Log.i("whereArgs", "delete_value " + id);
        db.delete(DATABASE_TABLE, rqav_id + " = ?",
                new String[]{String.valueOf(id)});
        db.close();

    }


    /**
     * Returns the availed rows (flag 1) for one rqav_id, each as a new Availedclass, or null
     * rather than an empty list when none match, so callers must check for null; two matching rows
     * give a list of size 2.
     */
    public List<Availedclass> getAllData_availed(String args) {
        List<Availedclass> offerlist = new ArrayList<Availedclass>();
        // Select All Query
        String selectQuery = "SELECT * FROM " + DATABASE_TABLE + " WHERE " + rqav_id + "=? AND " + availed_flag + "=" + 1;

        // The writable handle also serves this read, and it is left open; only the cursor is
        // closed below.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(args)});
        if (cursor != null && cursor.getCount() > 0) {
            // moveToFirst cannot land on an empty cursor because the count check above ensures at
            // least one row; the do-while then visits each row once.
            cursor.moveToFirst();

            do {
                Availedclass offer = new Availedclass();
                // Fields are read by column index, which must follow the column order in onCreate.
                offer.setPackage_name(cursor.getString(2));
                offer.setArea_name(cursor.getString(4));
                offer.setPack_variable(cursor.getString(5));
                offer.setMpm_voucher_code(cursor.getString(6));
                offer.setMpm_id(cursor.getString(0));
                offer.setRqav_id(cursor.getString(1));
                offer.setGeo_latitude(cursor.getString(8));
                offer.setGeo_longitude(cursor.getString(9));
                offer.setReception_number(cursor.getString(10));
                offer.setBusi_loc_disp_name(cursor.getString(3));

                offer.setAvailed_flag(cursor.getString(7));
                offerlist.add(offer);

            } while (cursor.moveToNext());

        } else {
            offerlist = null;

        }

        cursor.close();
        return offerlist;
    }


    /**
     * Mirrors getAllData_availed for flag 0, filling Beanclass2 beans, and it too returns null,
     * not an empty list, when nothing matches.
     */
    public List<Beanclass2> getAllData(String args) {
        List<Beanclass2> offerlist = new ArrayList<Beanclass2>();
        // Select All Query
        String selectQuery = "SELECT * FROM " + DATABASE_TABLE + " WHERE " + rqav_id + "=? AND " + availed_flag + "=" + 0;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(args)});
        Log.i("cursor", "cursor " + cursor.getCount());
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                Beanclass2 offer = new Beanclass2();
                offer.setPackage_name(cursor.getString(2));
                offer.setArea_name(cursor.getString(4));
                offer.setPack_variable(cursor.getString(5));
                offer.setMpm_voucher_code(cursor.getString(6));
                offer.setMpm_id(cursor.getString(0));
                offer.setRqav_id(cursor.getString(1));
                offer.setGeo_latitude(cursor.getString(8));
                offer.setGeo_longitude(cursor.getString(9));
                offer.setReception_number(cursor.getString(10));
                offer.setBusi_loc_disp_name(cursor.getString(3));

                offer.setAvailed_flag(cursor.getString(7));
                offerlist.add(offer);

            } while (cursor.moveToNext());

        } else {
            offerlist = null;

        }

        cursor.close();
        return offerlist;
    }


}
