package app.support

/** One link of a chain of holders that ends at a service's lazily made API. */
class ServiceHolder(val delegate: Any)
