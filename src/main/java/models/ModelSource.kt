package models

/** Another name of selection.SelectType, the kind of list LoadSelectableModelsUseCase loads. */
typealias ModelSource = selection.SelectType
