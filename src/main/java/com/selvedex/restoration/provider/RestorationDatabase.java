/*
 * Defines and creates the app's SQLite schema: fifteen tables for partners, dealers, departments,
 * hours, vehicles with their images and listing values, app configuration, user records and
 * notifications, plus prebuilt join clauses. onCreate runs every CREATE statement. onUpgrade drops
 * every table through onDestroy and recreates them, so any version change discards all stored
 * rows. Table names live in Tables for callers, while the CREATE strings spell those names out
 * literally.
 */
package com.selvedex.restoration.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selvedex.restoration.provider.common.DropTableStatement;
import com.selvedex.restoration.provider.common.JoinTableStatement;

public class RestorationDatabase extends SQLiteOpenHelper
{
    private static final String DATABASE_FILENAME = "restoration.sqlite";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases, which here wipes
     * and rebuilds every table.
     */
    private static final int DATABASE_VERSION = 2;

    public RestorationDatabase(Context context, boolean isTestCase)
    {
        // A null name makes SQLiteOpenHelper open an in-memory database, so test runs start empty
        // and leave no file behind.
        super(context, (isTestCase ? null : DATABASE_FILENAME), null, DATABASE_VERSION);
    }

    /**
     * Each table name here must match its constant in Tables, since the SQL spells the names out
     * rather than using those constants.
     */
    private interface CreateTableStatements
    {
        /**
         * UNIQUE ... ON CONFLICT REPLACE makes an insert with an existing partner_id delete the
         * old row and insert the new one, which gets a fresh _id; the same upsert rule holds for
         * every table with such a clause.
         */
        String PARTNERS = "CREATE TABLE partners (_id INTEGER PRIMARY KEY AUTOINCREMENT, partner_id LONG, name TEXT, address TEXT, city TEXT, state TEXT, postal_code TEXT, latitude DOUBLE, longitude DOUBLE, text_chat_id TEXT, text_chat_hash TEXT, UNIQUE (partner_id) ON CONFLICT REPLACE);";
        /**
         * LONG columns get NUMERIC affinity under SQLite's type rules and DOUBLE gets REAL, so
         * integer ids are still stored as integers.
         */
        String DEALERS = "CREATE TABLE dealers (_id INTEGER PRIMARY KEY AUTOINCREMENT, dealer_dealer_id LONG, dealer_partner_id LONG, UNIQUE (dealer_dealer_id) ON CONFLICT REPLACE);";
        /**
         * Tables without a UNIQUE clause, like this one, keep every inserted row, so inserting the
         * same data again adds duplicates unless the old rows are deleted first.
         */
        String DEPARTMENTS = "CREATE TABLE departments (_id INTEGER PRIMARY KEY AUTOINCREMENT, department_name TEXT, department_phone_label TEXT, department_phone_number TEXT, department_email_label TEXT, department_email_address TEXT, department_partner_id LONG, department_id TEXT, department_tag TEXT );";
        String HOURS_ENTRIES = "CREATE TABLE hours_entries (_id INTEGER PRIMARY KEY AUTOINCREMENT, hours TEXT, day_of_week TEXT, start_time TEXT, end_time TEXT, is_hidden INTEGER, is_closed INTEGER, hours_department_name TEXT, hours_partner_id LONG, hours_order INTEGER );";
        String VEHICLES = "CREATE TABLE vehicles (_id INTEGER PRIMARY KEY AUTOINCREMENT, vehicle_id LONG, vehicle_partner_id LONG, vehicle_dealer_id LONG, drive_it_now_id LONG, status TEXT, make TEXT, model TEXT, model_year TEXT, exterior_color TEXT, interior_color TEXT, mileage TEXT, price TEXT, price_range TEXT, msrp TEXT, stock_number TEXT, trim TEXT, transmission_type TEXT, vehicle_type TEXT, web_id TEXT, fuel_economy TEXT, fuel_type TEXT, vin TEXT, vehicle_timestamp LONG, image_url TEXT, image_count INTEGER, is_special TEXT, favorite INTEGER, UNIQUE (vehicle_id) ON CONFLICT REPLACE);";
        String VEHICLE_IMAGES = "CREATE TABLE vehicle_images (_id INTEGER PRIMARY KEY AUTOINCREMENT, vehicle_image_vehicle_id LONG, vehicle_image_index INTEGER, vehicle_image_url TEXT, vehicle_image_original_location TEXT);";
        String VEHICLE_LISTING_VALUES = "CREATE TABLE vehicle_listing_values (_id INTEGER PRIMARY KEY AUTOINCREMENT, vehicle_listing_value_vehicle_id LONG, vehicle_listing_value_key_id INTEGER, vehicle_listing_value_value TEXT, vehicle_listing_value_name TEXT, vehicle_listing_value_display TEXT);";
        String APP_CONFIG = "CREATE TABLE app_config (_id INTEGER PRIMARY KEY AUTOINCREMENT, app_config_id LONG, app_config_app_id LONG, app_config_background_color TEXT, app_config_version INTEGER, hi_res_logo_url TEXT, large_image_url TEXT, app_config_name TEXT, app_config_ga_token TEXT );";
        String APP_IMAGES = "CREATE TABLE app_images (_id INTEGER PRIMARY KEY AUTOINCREMENT, app_image_app_menu_id LONG, app_image_app_config_id LONG, app_image_page_index INTEGER, app_image_url TEXT, app_image_order INTEGER );";
        String MENU_ITEMS = "CREATE TABLE menu_items (_id INTEGER PRIMARY KEY AUTOINCREMENT, menu_item_app_menu_id LONG, menu_item_app_config_id LONG, menu_item_id LONG, menu_item_name TEXT, menu_item_target TEXT, menu_item_order INTEGER );";
        String PANELS = "CREATE TABLE panels (_id INTEGER PRIMARY KEY AUTOINCREMENT, panel_app_panel_id LONG, panel_app_config_id LONG, panel_background_color TEXT, panel_button_color TEXT, panel_button_text TEXT, panel_button_text_color TEXT, panel_department_name TEXT, panel_description_color TEXT, panel_description_text TEXT, panel_menu_item_id LONG, panel_item_id LONG, panel_seque TEXT, panel_title TEXT, panel_tag TEXT, panel_url TEXT, panel_order INTEGER );";
        String USER_VEHICLES = "CREATE TABLE user_vehicles (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_vehicle_id LONG, name TEXT, make TEXT, model TEXT, model_year TEXT, vin TEXT, UNIQUE (user_vehicle_id) ON CONFLICT REPLACE);";
        String USER_SERVICE_APPTS = "CREATE TABLE user_service_appts (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_service_appt_id LONG, user_service_appt_user_info_id LONG, user_service_appt_user_vehicle_id LONG, user_service_appt_service_type TEXT, user_service_appt_date LONG, user_service_appt_comments TEXT, UNIQUE (user_service_appt_id) ON CONFLICT REPLACE);";
        String USER_INFOS = "CREATE TABLE user_infos (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_info_id LONG, user_info_first_name TEXT, user_info_last_name TEXT, user_info_phone TEXT, user_info_email TEXT, UNIQUE (user_info_id) ON CONFLICT REPLACE);";
        /**
         * Notifications are unique by message and date together: the same message at two different
         * dates is kept as two rows, while repeating both replaces the row.
         */
        String NOTIFICATIONS = "CREATE TABLE notifications (_id INTEGER PRIMARY KEY AUTOINCREMENT, notification_id INTEGER, notification_message TEXT, notification_status INTEGER, notification_date LONG, UNIQUE (notification_message, notification_date) ON CONFLICT REPLACE);";
    }

    /**
     * Public table names, used here by onDestroy and Joins.
     */
    public interface Tables
    {
        String PARTNERS = "partners";
        String DEALERS = "dealers";
        String DEPARTMENTS = "departments";
        String HOURS_ENTRIES = "hours_entries";
        String VEHICLES = "vehicles";
        String VEHICLE_IMAGES = "vehicle_images";
        String VEHICLE_LISTING_VALUES = "vehicle_listing_values";
        String APP_CONFIG = "app_config";
        String APP_IMAGES = "app_images";
        String MENU_ITEMS = "menu_items";
        String PANELS = "panels";
        String USER_VEHICLES = "user_vehicles";
        String USER_SERVICE_APPTS = "user_service_appts";
        String USER_INFOS = "user_infos";
        String NOTIFICATIONS = "notifications";
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // No table declares foreign keys, so the creation order has no effect.
        db.execSQL(CreateTableStatements.PARTNERS);
        db.execSQL(CreateTableStatements.DEALERS);
        db.execSQL(CreateTableStatements.DEPARTMENTS);
        db.execSQL(CreateTableStatements.HOURS_ENTRIES);
        db.execSQL(CreateTableStatements.VEHICLES);
        db.execSQL(CreateTableStatements.VEHICLE_IMAGES);
        db.execSQL(CreateTableStatements.VEHICLE_LISTING_VALUES);
        db.execSQL(CreateTableStatements.APP_CONFIG);
        db.execSQL(CreateTableStatements.APP_IMAGES);
        db.execSQL(CreateTableStatements.MENU_ITEMS);
        db.execSQL(CreateTableStatements.PANELS);
        db.execSQL(CreateTableStatements.USER_VEHICLES);
        db.execSQL(CreateTableStatements.USER_SERVICE_APPTS);
        db.execSQL(CreateTableStatements.USER_INFOS);
        db.execSQL(CreateTableStatements.NOTIFICATIONS);
    }

    /**
     * Not a SQLiteOpenHelper callback; it is called here from onUpgrade.
     */
    public void onDestroy(SQLiteDatabase db)
    {
        dropTable(db, Tables.PARTNERS);
        dropTable(db, Tables.DEALERS);
        dropTable(db, Tables.DEPARTMENTS);
        dropTable(db, Tables.HOURS_ENTRIES);
        dropTable(db, Tables.VEHICLES);
        dropTable(db, Tables.VEHICLE_IMAGES);
        dropTable(db, Tables.VEHICLE_LISTING_VALUES);
        dropTable(db, Tables.APP_CONFIG);
        dropTable(db, Tables.APP_IMAGES);
        dropTable(db, Tables.MENU_ITEMS);
        dropTable(db, Tables.PANELS);
        dropTable(db, Tables.USER_VEHICLES);
        dropTable(db, Tables.USER_SERVICE_APPTS);
        dropTable(db, Tables.USER_INFOS);
        dropTable(db, Tables.NOTIFICATIONS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Drops before creating, because CREATE TABLE fails on a table that still exists; old rows
        // are not migrated, so going from version 1 to 2 leaves every table empty.
        onDestroy(db);
        onCreate(db);
    }

    private void dropTable(SQLiteDatabase db, String table)
    {
        db.execSQL(new DropTableStatement(table).build());
    }

    /**
     * Join clauses are built once, when the interface is first used, and name columns without
     * table prefixes; this works because the joined columns have distinct names across the tables.
     */
    public interface Joins
    {
        /**
         * As a left outer join, this keeps vehicles with no matching dealer: a vehicle whose
         * vehicle_dealer_id is 7 still appears when no dealer row has dealer_dealer_id 7, with the
         * dealer columns null.
         */
        String VEHICLES_JOIN_DEALERS = new JoinTableStatement(Tables.VEHICLES)
                .leftOuterJoin(Tables.DEALERS, "vehicle_dealer_id", "dealer_dealer_id").build();

        /**
         * Each appointment row is kept even when its vehicle or user info is missing, and the
         * unmatched side's columns come back null.
         */
        String USER_SERVICE_APPTS_JOIN_USER_VEHICLES_JOIN_USER_INFO = new JoinTableStatement(Tables.USER_SERVICE_APPTS)
                .leftOuterJoin(Tables.USER_VEHICLES, "user_service_appt_user_vehicle_id", "user_vehicle_id")
                .leftOuterJoin(Tables.USER_INFOS, "user_service_appt_user_info_id", "user_info_id").build();
    }
}
