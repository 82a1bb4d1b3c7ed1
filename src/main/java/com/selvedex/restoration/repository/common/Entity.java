/*
 * A storable row: it names its table and supplies its column values for writes.
 */
package com.selvedex.restoration.repository.common;

import android.content.ContentValues;

public interface Entity {

    ContentValues toContentValues();

    String getTableName();
}
