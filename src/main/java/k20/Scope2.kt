package k20

/** Another name of the Retrofit holder (k20.q0_2). */
typealias Scope2 = q0_2
