package app.data.room

import driver.Statement

/** bindLong in the (value, index) order the SDK's DAO actions write it in (as driver.bindLong). */
internal fun Statement.bindLong(value: Long, index: Int) = bindLong(index, value)
