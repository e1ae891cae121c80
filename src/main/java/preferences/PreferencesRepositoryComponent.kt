package preferences

/** The preferences repository component. */
class PreferencesRepositoryComponent
