package i9

import androidx.room.util.TableInfo

/** Other names of Room's TableInfo (i9.j) and TableInfo.Column (i9.g_2). */
typealias j = TableInfo
typealias g_2 = TableInfo.Column

/** A column as the generated schema checks write it: (primary key position, created from, name, type, default, not null). */
fun g_2(
    primaryKeyPosition: Int,
    createdFrom: Int,
    name: String,
    type: String,
    defaultValue: String?,
    notNull: Boolean,
): TableInfo.Column = TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)
