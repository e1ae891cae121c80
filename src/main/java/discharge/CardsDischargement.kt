package discharge

/** The name ChatTeamActivity gives DischargementUtils. */
typealias CardsDischargement = DischargementUtils
