/*
 * Implements SdkDatabase for Room. Each DAO is built lazily by a DaoFactory given an index from 0
 * to 4, then cast to its declared type on access. One list of five table names is used for both
 * clearing and invalidation tracking. The open delegate comes from MessageSource, and no auto
 * migrations, migration specs or type converters are declared.
 */
package uk.co.lanridor.zaldemex.internal.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration

import app.data.room.ConversationDao
import app.data.room.DatabaseHolder
import app.data.room.MarkerDao
import app.data.room.MessageDao
import app.data.room.ObservingDatabaseHolder

import factory.DaoFactory

import schema.MessageSource

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet

import kotlin.reflect.KClass

class SdkDatabase_Impl : SdkDatabase() {

    /**
     * Kotlin's lazy runs each factory only on first access and caches the DAO for this database
     * instance. The index passed to DaoFactory is the only thing that distinguishes the five
     * delegates.
     */
    private val askAdviceDaoDelegate = lazy(DaoFactory(this, 0))

    private val fileMessageDaoDelegate = lazy(DaoFactory(this, 1))

    private val conversationDaoDelegate = lazy(DaoFactory(this, 2))

    private val markerDaoDelegate = lazy(DaoFactory(this, 3))

    private val messageDaoDelegate = lazy(DaoFactory(this, 4))

    override fun getMessageDao(): DatabaseHolder {
        // The unchecked cast throws ClassCastException if the index-4 factory yields a different
        // type; the other getters behave the same way.
        return messageDaoDelegate.value as DatabaseHolder
    }

    override fun getConversationDao(): ConversationDao {
        return conversationDaoDelegate.value as ConversationDao
    }

    override fun getMarkerDao(): ObservingDatabaseHolder {
        return markerDaoDelegate.value as ObservingDatabaseHolder
    }

    override fun getAskAdviceDao(): MarkerDao {
        return askAdviceDaoDelegate.value as MarkerDao
    }

    override fun getFileMessageDao(): MessageDao {
        return fileMessageDaoDelegate.value as MessageDao
    }

    override fun clearAllTables() {
        // Names the same five tables as createInvalidationTracker, so a new table has to be added
        // to both lists.
        performClear(true, "messages", "markers", "conversations", "fileMessages", "askadvices")
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        return MessageSource(this)
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps stay empty: there are no shadow tables and no views, so only the five tables
        // listed below are tracked.
        val shadowTablesMap = LinkedHashMap<String, String>()
        val viewTables = LinkedHashMap<String, Set<String>>()
        return InvalidationTracker(
            this,
            shadowTablesMap,
            viewTables,
            "messages",
            "markers",
            "conversations",
            "fileMessages",
            "askadvices"
        )
    }

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> {
        // Returns an empty list, so Room gets no auto migrations from this class.
        return ArrayList()
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return LinkedHashSet()
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val map = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        // Each DAO type is registered with an empty converter list, so none of them requires a
        // type converter.
        map.put(MarkerDao::class, emptyList())
        map.put(MessageDao::class, emptyList())
        map.put(ConversationDao::class, emptyList())
        map.put(ObservingDatabaseHolder::class, emptyList())
        map.put(DatabaseHolder::class, emptyList())
        return map
    }
}
