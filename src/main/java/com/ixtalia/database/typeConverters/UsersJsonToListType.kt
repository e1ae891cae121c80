/*
 * Captures the generic List<UserRM> type so Gson can deserialize JSON into a typed list.
 */
package com.ixtalia.database.typeConverters

import com.google.gson.reflect.TypeToken
import cache.UserRM

object UsersJsonToListType : TypeToken<List<UserRM>>()
