package navigation

/** The navigation module; kind selects the navigation it provides. */
class NavModule(val kind: Int)
