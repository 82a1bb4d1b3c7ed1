/*
 * Partner model filled from JSON through Gson field names, stored as a row in the partners table
 * and parcelled through the Parceler wrapper. After parsing, onDeSerialized flattens the five
 * contacts departments into the departments array and stamps each with this partner's id and a
 * tag. toContentValues then supplies only the partner's own scalar columns for storage.
 */
package com.selvedex.restoration.model;

import android.content.ContentValues;

import com.selvedex.restoration.repository.common.Entity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Partner implements Entity {
    /**
     * Column names for the partners table, used as keys in toContentValues.
     */
    public static final String PARTNER_ID = "partner_id";
    public static final String NAME = "name";
    public static final String ADDRESS = "address";
    public static final String CITY = "city";
    public static final String STATE = "state";
    public static final String POSTAL_CODE = "postal_code";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String TEXT_CHAT_ID = "text_chat_id";
    public static final String TEXT_CHAT_HASH = "text_chat_hash";

    @Parcel
    public static class PartnerContactsEntry {
        @SerializedName(value = "trade_in")
        public Department tradeIn;
        @SerializedName(value = "sales")
        public Department sales;
        @SerializedName(value = "body_shop")
        public Department bodyShop;
        @SerializedName(value = "service")
        public Department service;
        @SerializedName(value = "parts")
        public Department parts;
    }

    /**
     * Start as empty arrays and a blank contacts entry, so a freshly built Partner has no null
     * collections until something replaces them.
     */
    public Dealer[] dealers = new Dealer[0];
    public Department[] departments = new Department[0];
    @SerializedName(value = "contacts")
    public PartnerContactsEntry contacts = new PartnerContactsEntry();

    @SerializedName(value = "title")
    public String title;
    @SerializedName(value = "sub_address")
    public String subAddress;
    @SerializedName(value = "address")
    public String address;

    @SerializedName(value = "city")
    public String city;
    @SerializedName(value = "state")
    public String state;
    @SerializedName(value = "zipcode")
    public String postalCode;
    @SerializedName(value = "latitude")
    public double latitude;
    @SerializedName(value = "longitude")
    public double longitude;
    @SerializedName(value = "text_chat_id")
    public String textChatId;
    @SerializedName(value = "text_chat_hash")
    public String textChatHash;

    @SerializedName(value = "partner_id")
    public long partnerId;
    @SerializedName(value = "name")
    public String name;

    /**
     * Needs partnerId already set and contacts non-null, since it copies the id and reads all five
     * slots. It discards any earlier departments and rebuilds them in the order sales, service,
     * parts, body_shop, trade_in, skipping nulls. Example: with only sales and parts present, the
     * result is a two-element array [sales, parts] tagged sales and parts.
     */
    public void onDeSerialized() {
        List<Department> departmentList = new ArrayList<>();
        safeAddDepartment(departmentList, contacts.sales, "sales");
        safeAddDepartment(departmentList, contacts.service, "service");
        safeAddDepartment(departmentList, contacts.parts, "parts");
        safeAddDepartment(departmentList, contacts.bodyShop, "body_shop");
        safeAddDepartment(departmentList, contacts.tradeIn, "trade_in");
        this.departments = departmentList.toArray(new Department[departmentList.size()]);
    }

    /**
     * Changes the Department in place, so afterwards the same objects sit both in contacts and in
     * the departments array.
     */
    private void safeAddDepartment(List<Department> departmentList, Department department, String deptName) {
        if (department != null) {
            department.partnerId = partnerId;
            department.tag = deptName;
            department.onDeSerialized();
            departmentList.add(department);
        }
    }

    @Override
    public String getTableName() {
        return "partners";
    }

    /**
     * Leaves out title, subAddress, dealers, departments and contacts. postalCode is stored under
     * postal_code even though its JSON name is zipcode.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();

        values.put(Partner.PARTNER_ID, partnerId);
        values.put(Partner.NAME, name);
        values.put(Partner.ADDRESS, address);
        values.put(Partner.CITY, city);
        values.put(Partner.STATE, state);
        values.put(Partner.POSTAL_CODE, postalCode);
        values.put(Partner.LATITUDE, latitude);
        values.put(Partner.LONGITUDE, longitude);
        values.put(Partner.TEXT_CHAT_ID, textChatId);
        values.put(Partner.TEXT_CHAT_HASH, textChatHash);

        return values;
    }

}
