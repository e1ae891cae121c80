package members

/** A member picked on the search screen: its row model. */
typealias SelectedMember = app.pager2.GroupMemberUiModel
