package com.ixtalia.search.domain.models

/**
 * What the search screen hands back as its selection ("extraSelectedGroupMemberModels"): members
 * (members.SelectedMember) and teams (groups.SelectedGroup) in one list.
 */
typealias SelectedModels = Any
