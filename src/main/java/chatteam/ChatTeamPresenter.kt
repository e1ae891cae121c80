package chatteam

/** The name LastActivityCallback gives teampresenter.ChatTeamPresenter. */
typealias ChatTeamPresenter = teampresenter.ChatTeamPresenter
