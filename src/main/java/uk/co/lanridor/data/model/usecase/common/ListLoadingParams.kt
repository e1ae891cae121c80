/*
 * Bundles an offset and limit into one value-compared argument for list loading.
 */
package uk.co.lanridor.data.model.usecase.common

data class ListLoadingParams(
    val offset: Int,
    val limit: Int
)
