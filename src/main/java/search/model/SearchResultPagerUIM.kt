/*
 * Search result whose five fields all take part in the generated equals, hashCode and copy.
 */
package search.model

data class SearchResultPagerUIM(
    val id: Long, val name: String, val uuid: String, val assignee: String, val description: String
): SearchResultUIM()
