/*
 * Maps user_infos rows to UserInfo objects with no ordering. The five projected columns are read
 * in sequence using a running counter.
 */
package com.selvedex.restoration.repository;

import android.database.Cursor;

import com.selvedex.restoration.model.UserInfo;
import com.selvedex.restoration.repository.common.Query;

public class UserInfoQuery extends Query<UserInfo> {

	public UserInfoQuery() {
		super("user_infos");
		setProjection(new String[] {
				"user_info_id",
				"user_info_first_name",
				"user_info_last_name",
				"user_info_phone",
				"user_info_email"});
	}

	@Override
	public UserInfo readFromCursor(Cursor cursor) {
		int column = 0;
		UserInfo userInfo = new UserInfo();
		userInfo.userInfoId = cursor.getLong(column++);
		userInfo.firstName = cursor.getString(column++);
		userInfo.lastName = cursor.getString(column++);
		userInfo.phone = cursor.getString(column++);
		// The final read uses the counter without advancing it; email sits at index 4.
		userInfo.email = cursor.getString(column);
		return userInfo;
	}
}
