package com.ixtalia.search.view.model

/** The search screen's name for a group member row (app.pager2.GroupMemberUiModel). */
typealias GroupMemberUIM = app.pager2.GroupMemberUiModel
