package app.usecase

/** The name MimClient gives resend.ResendConfig. */
typealias ResendConfig = resend.ResendConfig
