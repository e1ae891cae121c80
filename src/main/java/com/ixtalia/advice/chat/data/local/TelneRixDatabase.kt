/*
 * Declares an abstract Room database type with no members of its own.
 */
package com.ixtalia.advice.chat.data.local

import androidx.room.RoomDatabase

abstract class TelneRixDatabase : RoomDatabase()
