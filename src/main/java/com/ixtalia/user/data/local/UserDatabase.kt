/*
 * Abstract Room database type for user data, declaring no members of its own.
 */
package com.ixtalia.user.data.local

import androidx.room.RoomDatabase

abstract class UserDatabase : RoomDatabase()
