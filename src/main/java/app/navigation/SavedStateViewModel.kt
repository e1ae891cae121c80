package app.navigation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * Exposes the SavedStateHandle passed at construction through a read-only property.
 */
class SavedStateViewModel(handle: SavedStateHandle) : ViewModel() {
    /** A model over an empty saved state (the viewModelFactory initializer builds it so). */
    constructor() : this(SavedStateHandle())

    private val _handle = handle
    val handle
        get() = _handle
}
