/*
 * Declares storage operations for PagerConversationRM rows, meaning whole-list inserts and deletes
 * plus full and by-id reads, and for one DatabaseConfig record. The single-row lookups return
 * nullable types.
 */
package uk.co.lanridor.data.pagers.local

import com.ixtalia.database.models.ixtalia.PagerConversationRM
import config.DatabaseConfig

interface PagerDao {

    fun insertOrReplace(conversations: List<PagerConversationRM>)

    fun delete(conversations: List<PagerConversationRM>)

    fun loadAllPagerConversations(): List<PagerConversationRM>

    fun deleteAll()

    fun loadPagerConversation(id: String): PagerConversationRM?

    fun loadPagerConversations(ids: Set<String>): List<PagerConversationRM>

    fun insertOrReplaceConfig(databaseConfigRM: DatabaseConfig)

    fun config(): DatabaseConfig?
}
