package app.settings

/**
 * Settings for the user rows of the search results and of the user lists: [showAllResults] is
 * handed to each search result row, [statusEnabled] to each user list row.
 */
class SearchSettings(
    @JvmField val showAllResults: Boolean,
    @JvmField val statusEnabled: Boolean
)
