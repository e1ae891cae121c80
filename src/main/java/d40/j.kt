package d40

/** Renamed name: a provider (javax.inject.Provider) of any value. */
typealias j = javax.inject.Provider<*>
