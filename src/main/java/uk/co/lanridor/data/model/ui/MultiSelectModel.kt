/*
 * Sealed, serializable base for selectable items, each exposing a Long id and a selection flag.
 */
package uk.co.lanridor.data.model.ui

import com.ixtalia.domain.common.BaseModel
import java.io.Serializable

sealed class MultiSelectModel : BaseModel(), Serializable {
    abstract val id: Long
    abstract val isSelected: Boolean
}
