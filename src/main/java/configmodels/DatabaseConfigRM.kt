package configmodels

/** Other name of config.DatabaseConfig, as the pager DAO names it. */
typealias DatabaseConfigRM = config.DatabaseConfig
