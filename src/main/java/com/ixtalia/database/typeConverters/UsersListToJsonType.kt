/*
 * Holds the same List<UserRM> generic type for Gson as UsersJsonToListType, as a separate
 * singleton.
 */
package com.ixtalia.database.typeConverters

import com.google.gson.reflect.TypeToken
import cache.UserRM

object UsersListToJsonType : TypeToken<List<UserRM>>()
