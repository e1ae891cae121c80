package dischargement

/** The name ChatForumActivity gives discharge.DischargementUtils. */
typealias DischargementProcessor = discharge.DischargementUtils
