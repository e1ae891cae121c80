/*
 * Holds the marker adapters and offers blocking marker reads and upserts on __db. upsertMarker
 * hands the merge logic to MarkerUpsertAction, which calls back into getMarker and both adapters.
 */
package app.data.room

import androidx.room.RoomDatabase
import app.tasks2.DatabaseHelper
import app.team.search.RoomAdapter
import uk.co.lanridor.zaldemex.internal.database.entity.MarkerEntity

/**
 * Database operations on marker data.
 *
 * @param __db  `RoomDatabase`
 */
public class MarkerDao(
    public val __db: RoomDatabase,
) {
    public val insertAdapter: RoomAdapter =
        RoomAdapter(4)

    /**
     * The no-argument constructor selects the marker form of the shared update adapter.
     */
    public val updateAdapter: ConversationMarkerUpdateAdapter =
        ConversationMarkerUpdateAdapter()

    public fun upsertMarker(marker: MarkerEntity): Unit {
        DatabaseHelper.performBlocking(__db, false, true,
            MarkerUpsertAction(this, marker, 0))
    }

    public fun getMarker(
        conversationId: String,
        isGroupConversation: Boolean,
        isIncoming: Boolean,
    ): MarkerEntity? {
        val _statementAction: MarkerQueryAction = MarkerQueryAction(conversationId,
            isGroupConversation, isIncoming)
        // The cast allows null, which is returned when no marker matches the three keys.
        return DatabaseHelper.performBlocking(__db, true, false, _statementAction) as MarkerEntity?
    }
}
