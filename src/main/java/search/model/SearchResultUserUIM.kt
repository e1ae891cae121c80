/*
 * Search result for a user; SearchResultViewState reads its role, organisation, speciality and
 * biography to build a row.
 */
package search.model

import app.model.SpecialityUIM

data class SearchResultUserUIM(
    val id: Long,
    val name: String,
    val status: String,
    val role: String,
    val biography: String,
    val speciality: SpecialityUIM,
    val organisation: String,
    val firstName: String,
    val lastName: String
): SearchResultUIM()
