package app.mim

/** The MIM connection the postponed disconnect closes (the SDK component's disconnect use case). */
typealias MimConnection = app.chat.marker.DisconnectUseCase
