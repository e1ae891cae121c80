package app.chat.marker

/** The name MimClient gives ConnectionDependencies (NotifyUserUnavailableUseCase). */
typealias ConnectDependencies = ConnectionDependencies
