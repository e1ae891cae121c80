package state

/** The directory list's state: config.preferences tells whether the rows show user statuses. */
class DirectoryState(val config: Config) {
    class Config(val preferences: Boolean)
}
