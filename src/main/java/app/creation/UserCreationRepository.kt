package app.creation

/** The name MimClient gives providers.UserCreationRepository. */
typealias UserCreationRepository = providers.UserCreationRepository
