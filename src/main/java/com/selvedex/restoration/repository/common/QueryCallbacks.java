/*
 * Receives the entities an asynchronous query produced, once it completes.
 */
package com.selvedex.restoration.repository.common;

import java.util.List;

public interface QueryCallbacks<T extends Entity> {

    void onQueryResult(List<T> results);
}
