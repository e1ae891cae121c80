package zaldemex.injection

import app.conversation.ReconnectionFilter

/**
 * Holds the filter unchanged for every variant.
 */
class ReconnectionFilterHolder(
    val reconnectionFilter: ReconnectionFilter,
    type: Int = 0,
) {
    /** The name ServiceFactory's kind 9 reads the filter under. */
    val module: ReconnectionFilter get() = reconnectionFilter
}
