package settings

/** Another name of the start-up component (components.ModuleComponent), as the module registers it. */
typealias SettingsUseCase = components.ModuleComponent
