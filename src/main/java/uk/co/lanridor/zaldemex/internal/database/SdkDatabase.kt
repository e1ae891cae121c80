/*
 * Declares the abstract Room-backed database with five DAO getters. Four of them also get shorter
 * alias methods that only delegate to the getter.
 */
package uk.co.lanridor.zaldemex.internal.database

import androidx.room.RoomDatabase

import app.data.room.ConversationDao
import app.data.room.DatabaseHolder
import app.data.room.MarkerDao
import app.data.room.MessageDao
import app.data.room.ObservingDatabaseHolder

abstract class SdkDatabase() : androidx.room.m0_2() {
    abstract fun getMessageDao(): DatabaseHolder
    abstract fun getConversationDao(): ConversationDao
    abstract fun getMarkerDao(): ObservingDatabaseHolder
    abstract fun getAskAdviceDao(): MarkerDao
    abstract fun getFileMessageDao(): MessageDao

    // The names SdkComponent reads the DAOs under
    fun messageDao(): DatabaseHolder = getMessageDao()
    fun conversationDao(): ConversationDao = getConversationDao()
    fun askAdviceDao(): MarkerDao = getAskAdviceDao()
    /**
     * This alias returns the file-message DAO typed as MessageDao; getMarkerDao has no alias at
     * all.
     */
    fun inboxUnreadDao(): MessageDao = getFileMessageDao()
}
