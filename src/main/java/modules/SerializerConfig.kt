package modules

/** The Koin module that definitions are registered in. */
typealias SerializerConfig = serialization.SerializerConfig
