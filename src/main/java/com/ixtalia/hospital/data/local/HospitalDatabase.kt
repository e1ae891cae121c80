/*
 * Abstract Room database type for hospital data; it adds no members.
 */
package com.ixtalia.hospital.data.local

import androidx.room.RoomDatabase

abstract class HospitalDatabase : RoomDatabase()
