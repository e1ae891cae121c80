/*
 * An abstract subclass of Room's RoomDatabase that declares no members of its own.
 */
package com.ixtalia.patient.data.local

import androidx.room.RoomDatabase

abstract class PatientDatabase : RoomDatabase()
