package transportcontext

/** Where transport events go: the backend name and its extras. */
class TransportTarget(@JvmField val backendName: String, @JvmField val extras: ByteArray?)
