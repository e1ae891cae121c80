/*
 * Callback contract to add or remove a group member model and to update an entry by long id with a
 * string.
 */
package app.telnerix.sink;

import app.pager2.GroupMemberUiModel;

public interface ReplySink {
    void add(GroupMemberUiModel groupMemberUiModel);

    void remove(GroupMemberUiModel groupMemberUiModel);

    void update(long j, String str);
}
