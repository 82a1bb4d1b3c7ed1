/*
 * Ties the generic Repository to this app's content provider. The context's ContentResolver goes
 * to the superclass, and contentUri turns a table name into a URI through
 * RestorationContentProvider.CONTENT_URI.
 */
package com.selvedex.restoration.repository;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.selvedex.restoration.provider.RestorationContentProvider;
import com.selvedex.restoration.repository.common.Repository;

public class RestorationRepository extends Repository {
	private Context mContext;

	public RestorationRepository(@NonNull Context context) {
		super(context.getContentResolver());
		// The context is kept because building each URI needs it.
		mContext = context;
	}

	@Override
	@NonNull
	public Uri contentUri(@NonNull String table) {
		return RestorationContentProvider.CONTENT_URI(mContext, table);
	}
}
