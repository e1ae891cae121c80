/*
 * Compares items for several lists, chosen by kind: 0 archived conversations, 1 mixed
 * conversation-list rows, 2 group members, 3 search results, and any other value ResolveInfo
 * entries. Each method casts both items to the kind's type, so an item of another type throws
 * ClassCastException. b compares mostly with equals, and d mostly by a key such as createdAt or a
 * header resource id. j builds a Bundle of change flags, for search results only.
 */
package app.home.conversations

import android.content.pm.ResolveInfo
import android.os.Bundle
import app.pager2.GroupMemberUiModel
import com.ixtalia.pagers.view.list.ArchivedPagerConversationUIM
import com.ixtalia.pagers.view.list.PagerInboundConversationsUIM
import com.ixtalia.pagers.view.list.PagerOutboundConversationsUIM
import d9.c_2
import search.model.SearchResultPagerUIM
import search.model.SearchResultTeamUIM
import search.model.SearchResultUIM
import search.model.SearchResultUserUIM

class ConversationDiffCallback(val kind: Int) : c_2<Any>() {

    override fun b(oldItem: Any, newItem: Any): Boolean {
        return when (kind) {
            0 -> {
                oldItem as ArchivedPagerConversationUIM
                newItem as ArchivedPagerConversationUIM
                oldItem.equals(newItem)
            }
            1 -> {
                oldItem as ConversationListItem
                newItem as ConversationListItem
                // Each branch casts newItem to oldItem's class, so both rows must share a class; a
                // new row of a different class throws ClassCastException instead of returning
                // false.
                when (oldItem) {
                    is PagerHeaderUIM -> oldItem.equals(newItem as PagerHeaderUIM)
                    is PagerHintUIM -> oldItem.equals(newItem as PagerHintUIM)
                    is PagerInboundConversationsUIM -> oldItem.equals(newItem as PagerInboundConversationsUIM)
                    is PagerOutboundConversationsUIM -> oldItem.equals(newItem as PagerOutboundConversationsUIM)
                    is ArchivedPagerConversationUIM -> oldItem.equals(newItem as ArchivedPagerConversationUIM)
                    is ArchiveHistoryUIM -> oldItem.equals(newItem as ArchiveHistoryUIM)
                    // Rows of no listed class are never the same.
                    else -> false
                }
            }
            2 -> {
                oldItem as GroupMemberUiModel
                newItem as GroupMemberUiModel
                oldItem.equals(newItem)
            }
            3 -> {
                oldItem as SearchResultUIM
                newItem as SearchResultUIM
                oldItem.equals(newItem)
            }
            else -> {
                oldItem as ResolveInfo
                newItem as ResolveInfo
                // Only package names are compared here, so entries for two activities of the same
                // package count as equal, while d compares them with full equals.
                oldItem.activityInfo.packageName == newItem.activityInfo.packageName
            }
        }
    }

    override fun d(oldItem: Any, newItem: Any): Boolean {
        return when (kind) {
            0 -> {
                oldItem as ArchivedPagerConversationUIM
                newItem as ArchivedPagerConversationUIM
                oldItem.createdAt == newItem.createdAt
            }
            1 -> {
                oldItem as ConversationListItem
                newItem as ConversationListItem
                // The class check comes first, so the casts below cannot fail; a header and a hint
                // at the same place simply don't match.
                if (oldItem.javaClass != newItem.javaClass) {
                    return false
                }
                when (oldItem) {
                    is PagerHeaderUIM -> {
                        // Headers match by their text resource alone; for example, two headers
                        // with the same headerResId match even if their other fields differ.
                        oldItem.headerResId == (newItem as PagerHeaderUIM).headerResId
                    }
                    is PagerHintUIM -> {
                        // Any two hint rows match, as do any two archive-history rows below; the
                        // class check above is the whole test.
                        true
                    }
                    is PagerInboundConversationsUIM -> {
                        // Conversation rows are keyed by createdAt, so two rows created at the
                        // same instant count as the same row.
                        oldItem.createdAt == (newItem as PagerInboundConversationsUIM).createdAt
                    }
                    is PagerOutboundConversationsUIM -> {
                        oldItem.createdAt == (newItem as PagerOutboundConversationsUIM).createdAt
                    }
                    is ArchivedPagerConversationUIM -> {
                        oldItem.createdAt == (newItem as ArchivedPagerConversationUIM).createdAt
                    }
                    is ArchiveHistoryUIM -> {
                        true
                    }
                    // Rows of no listed class are never the same.
                    else -> false
                }
            }
            2 -> {
                oldItem as GroupMemberUiModel
                newItem as GroupMemberUiModel
                oldItem.equals(newItem)
            }
            3 -> {
                oldItem as SearchResultUIM
                newItem as SearchResultUIM
                oldItem.equals(newItem)
            }
            else -> {
                oldItem as ResolveInfo
                newItem as ResolveInfo
                oldItem.equals(newItem)
            }
        }
    }

    override fun j(oldItem: Any, newItem: Any): Any? {
        // Only search results get a Bundle; every other kind defers to the base implementation.
        if (kind == 3) {
            oldItem as SearchResultUIM
            newItem as SearchResultUIM
            val bundle: Bundle = when (oldItem) {
                is SearchResultTeamUIM -> {
                    if (newItem is SearchResultTeamUIM) {
                        Bundle().apply {
                            // For example, a team whose memberCount goes from 5 to 6 gives content
                            // true and memberCountChanged true; a team that differs only in
                            // another field gives content true and memberCountChanged false.
                            putBoolean("content", oldItem != newItem)
                            putBoolean("memberCountChanged", oldItem.memberCount != newItem.memberCount)
                        }
                    } else {
                        // When the new result is of a different class, an empty Bundle with no
                        // flags is returned.
                        Bundle()
                    }
                }
                is SearchResultUserUIM -> {
                    if (newItem is SearchResultUserUIM) {
                        Bundle().apply {
                            putBoolean("content", oldItem != newItem)
                            putBoolean("userStatusChanged", oldItem.status != newItem.status)
                        }
                    } else {
                        Bundle()
                    }
                }
                is SearchResultPagerUIM -> {
                    if (newItem is SearchResultPagerUIM) {
                        Bundle().apply {
                            putBoolean("content", oldItem != newItem)
                            putBoolean("pagerAssigneeChanged", oldItem.assignee != newItem.assignee)
                        }
                    } else {
                        Bundle()
                    }
                }
                // Results of no listed class change nothing.
                else -> Bundle()
            }
            return bundle
        }
        return super.j(oldItem, newItem)
    }
}
