package hospitals

/**
 * The key KoinModuleLambda registers DefinitionFactory(15) under: the delete-account view model,
 * which DeleteAccountActivity resolves by its class.
 */
typealias HospitalMapper = deleteaccount.DeleteAccountViewModel
