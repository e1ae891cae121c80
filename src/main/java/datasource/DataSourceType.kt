package datasource

/** Where data was read from. */
enum class DataSourceType {
    LOCAL_DB,
    IXTALIA_API,
}
