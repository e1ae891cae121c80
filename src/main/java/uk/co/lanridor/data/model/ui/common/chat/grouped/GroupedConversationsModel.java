/*
 * Carries the inbox's five conversation lists, one per section, fixed at construction; the getters
 * hand out the lists themselves, so callers that add to them change this model. createEmpty starts
 * with five empty mutable lists, isEmpty checks all five, and makeCopy takes a snapshot whose
 * lists can then change independently.
 */
package uk.co.lanridor.data.model.ui.common.chat.grouped;

import java.util.ArrayList;
import java.util.List;

import uk.co.lanridor.data.model.ui.chat.inbox.BaseConversationModel;

/**
 * The inbox's conversations by section: unread ones (also kept in their own section), team,
 * direct, forum and advice.
 */
public class GroupedConversationsModel {
    /**
     * The final fields fix which list each section uses, but the lists' contents can still change
     * through the getters.
     */
    private final List<BaseConversationModel> unreadConversations;
    private final List<BaseConversationModel> teamConversations;
    private final List<BaseConversationModel> directConversations;
    private final List<BaseConversationModel> forumConversations;
    private final List<BaseConversationModel> adviceConversations;

    /**
     * Keeps the caller's lists without copying, so a null list here makes isEmpty and makeCopy
     * throw.
     */
    public GroupedConversationsModel(List<BaseConversationModel> unreadConversations,
                                     List<BaseConversationModel> teamConversations,
                                     List<BaseConversationModel> directConversations,
                                     List<BaseConversationModel> forumConversations,
                                     List<BaseConversationModel> adviceConversations) {
        this.unreadConversations = unreadConversations;
        this.teamConversations = teamConversations;
        this.directConversations = directConversations;
        this.forumConversations = forumConversations;
        this.adviceConversations = adviceConversations;
    }

    public static GroupedConversationsModel createEmpty() {
        // Each section gets its own ArrayList, so the lists can be added to and no two sections
        // share one.
        return new GroupedConversationsModel(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),
                new ArrayList<>(), new ArrayList<>());
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<BaseConversationModel> getUnreadConversations() {
        return unreadConversations;
    }

    public List<BaseConversationModel> getTeamConversations() {
        return teamConversations;
    }

    public List<BaseConversationModel> getDirectConversations() {
        return directConversations;
    }

    public List<BaseConversationModel> getForumConversations() {
        return forumConversations;
    }

    public List<BaseConversationModel> getAdviceConversations() {
        return adviceConversations;
    }

    /** True when no section holds a conversation. */
    public boolean isEmpty() {
        // For example, one direct conversation and four empty lists give false.
        return unreadConversations.isEmpty() && teamConversations.isEmpty() && directConversations.isEmpty()
                && forumConversations.isEmpty() && adviceConversations.isEmpty();
    }

    /** A copy with lists of its own, so later changes to this model leave the copy as it was. */
    public GroupedConversationsModel makeCopy() {
        // Conversation objects stay shared; only the lists are new.
        return new GroupedConversationsModel(new ArrayList<>(unreadConversations), new ArrayList<>(teamConversations),
                new ArrayList<>(directConversations), new ArrayList<>(forumConversations),
                new ArrayList<>(adviceConversations));
    }
}
