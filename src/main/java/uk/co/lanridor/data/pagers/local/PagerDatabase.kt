/*
 * Room database base whose concrete subclass supplies the PagerDao through dao.
 */
package uk.co.lanridor.data.pagers.local

import androidx.room.RoomDatabase

abstract class PagerDatabase : RoomDatabase() {

    abstract val dao: PagerDao
}
