/*
 * Abstract Room database type for cards storage that declares no members itself.
 */
package com.ixtalia.cards.data.local

import androidx.room.RoomDatabase

internal abstract class CardsDatabase : RoomDatabase()
