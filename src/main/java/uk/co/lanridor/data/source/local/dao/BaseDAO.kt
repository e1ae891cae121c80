/*
 * Declares the Room insert, delete and update calls that each DAO extending this class inherits
 * for its entity type, all as suspend functions.
 */
package uk.co.lanridor.data.source.local.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

/**
 * The writes every DAO shares for its entity.
 */
abstract class BaseDAO<T> {

    @Insert
    abstract suspend fun insert(obj: T)

    /**
     * IGNORE skips a conflicting row, and Room then returns -1 instead of the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertIgnore(obj: T): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(obj: List<T>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertAllIgnore(obj: List<T>)

    @Delete
    abstract suspend fun delete(obj: T)

    @Update
    abstract suspend fun update(obj: T): Int
}
