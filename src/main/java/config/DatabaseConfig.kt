package config

/**
 * The pager database's one config row (table DatabaseConfig): the language its rows were stored
 * in, keyed by id.
 */
class DatabaseConfig(val language: String) {
    var id: Int = 0
}
