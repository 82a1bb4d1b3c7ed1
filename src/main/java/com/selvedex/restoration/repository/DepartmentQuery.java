/*
 * Maps departments rows to Department objects, reading each of the eight projected columns by its
 * position in the projection.
 */
package com.selvedex.restoration.repository;

import android.database.Cursor;

import com.selvedex.restoration.model.Department;
import com.selvedex.restoration.repository.common.Query;

public class DepartmentQuery extends Query<Department> {

	public DepartmentQuery() {
		super("departments");
		setProjection(new String[] {
				"department_name",
				"department_phone_label",
				"department_phone_number",
				"department_email_label",
				"department_email_address",
				"department_partner_id",
				"department_id",
				"department_tag"
		});
	}

	@Override
	public Department readFromCursor(Cursor cursor) {
		Department department = new Department();
		department.name = cursor.getString(0);
		department.phoneLabel = cursor.getString(1);
		department.phoneNumber = cursor.getString(2);
		department.emailLabel = cursor.getString(3);
		department.emailAddress = cursor.getString(4);
		// The partner id is read as a long, but department_id at position 6 is read as text.
		department.partnerId = cursor.getLong(5);
		department.departmentId = cursor.getString(6);
		department.tag = cursor.getString(7);
		return department;
	}
}
