package network

/** Another name of the Retrofit holder (k20.q0_2) the chat API services are created from. */
typealias Scope2 = k20.q0_2
