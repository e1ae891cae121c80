/*
 * Room database at schema version 3 whose only entity table is RolesEM.
 */
package com.ixtalia.role.data.local

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    version = 3,
    entities = [RolesEM::class]
)
abstract class RoleDatabase : RoomDatabase()
