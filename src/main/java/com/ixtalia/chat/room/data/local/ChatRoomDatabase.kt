/*
 * An abstract Room database subclass that declares no members of its own.
 */
package com.ixtalia.chat.room.data.local

import androidx.room.RoomDatabase

abstract class ChatRoomDatabase : RoomDatabase()
