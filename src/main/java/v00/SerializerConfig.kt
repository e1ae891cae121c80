package v00

/** The Koin module that definitions are registered in. */
typealias SerializerConfig = serialization.SerializerConfig
