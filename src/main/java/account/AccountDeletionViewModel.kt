package account

/** The delete-account screen's view model (DefinitionFactory builds it under this name). */
typealias AccountDeletionViewModel = deleteaccount.DeleteAccountViewModel
