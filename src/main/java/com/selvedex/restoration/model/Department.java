/*
 * Models a department's contact details and weekly hours as received from JSON, and stores the
 * scalar fields as a row of the "departments" table; toContentValues leaves out the hours array.
 * onDeSerialized copies the department's name and partnerId into each HoursEntry. findDepartment
 * looks up a department by the stored partner id and a tag.
 */
package com.selvedex.restoration.model;

import android.content.ContentValues;

import com.selvedex.restoration.repository.DepartmentQuery;
import com.selvedex.restoration.repository.RestorationRepository;
import com.selvedex.restoration.repository.common.Criteria;
import com.selvedex.restoration.repository.common.Entity;
import com.selvedex.restoration.storage.KeyValueStorage;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Department implements Entity {

	public static final String NAME = "department_name";
	public static final String PHONE_LABEL = "department_phone_label";
	public static final String PHONE_NUMBER = "department_phone_number";
	public static final String EMAIL_LABEL = "department_email_label";
	public static final String EMAIL_ADDRESS = "department_email_address";
	public static final String PARTNER_ID = "department_partner_id";
	public static final String DEPARTMENT_ID = "department_id";
	public static final String TAG = "department_tag";

	@SerializedName("label")
	public String name;

	@SerializedName("call_label")
	public String phoneLabel;

	@SerializedName("number")
	public String phoneNumber;

	@SerializedName("email_label")
	public String emailLabel;

	@SerializedName("email")
	public String emailAddress;

	public long partnerId;

	@SerializedName("department_id")
	public String departmentId;

	public String tag;

	/**
	 * Starts as an empty array rather than null when no value is assigned.
	 */
	@SerializedName("hours")
	public HoursEntry[] hours = new HoursEntry[] {};

	/**
	 * Run this after name and partnerId are set, so each entry carries the department's values;
	 * calling it earlier copies whatever those fields held at the time.
	 */
	public void onDeSerialized() {
		for (HoursEntry hoursEntry : hours) {
			hoursEntry.departmentName = name;
			hoursEntry.partnerId = partnerId;
		}
	}

	/**
	 * Example: "Service Hours" becomes "Service". Every occurrence of " Hours" is removed, and a
	 * null name gives "".
	 */
	public String cleanName() {
		return this.name != null ? this.name.replace(" Hours", "") : "";
	}

	@Override
	public String getTableName() {
		return "departments";
	}

	@Override
	public ContentValues toContentValues() {
		ContentValues contentValues = new ContentValues();

		contentValues.put(NAME, name);
		contentValues.put(PHONE_LABEL, phoneLabel);
		contentValues.put(PHONE_NUMBER, phoneNumber);
		contentValues.put(EMAIL_LABEL, emailLabel);
		contentValues.put(EMAIL_ADDRESS, emailAddress);
		contentValues.put(PARTNER_ID, partnerId);
		contentValues.put(DEPARTMENT_ID, departmentId);
		contentValues.put(TAG, tag);

		return contentValues;
	}

	public static Department findDepartment(RestorationRepository repository, KeyValueStorage keyValueStorage, String departmentTag) {
		DepartmentQuery departmentQuery = new DepartmentQuery();
		// Both criteria must hold: the partner id is read from key-value storage and compared as a
		// decimal string, and the tag comes from the caller.
		departmentQuery.setCriteria(Criteria.and(Criteria.equals(PARTNER_ID, Long.toString(keyValueStorage.getPartnerId())), Criteria.equals(TAG, departmentTag)));

		List<Department> departments = departmentQuery.run(repository);

		// When no row matches, a blank Department with default fields is returned instead of null;
		// when several match, the first one in the query's result list is returned.
		return departments.isEmpty() ? new Department() : departments.get(0);
	}
}
