/*
 * Holds an offset, a limit and a nullable search text for listing users.
 */
package uk.co.lanridor.data.model.usecase.users

data class LoadUsersParams(
	val offset: Int,
	val limit: Int,
	val searchText: String?
)
