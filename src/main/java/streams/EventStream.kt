package streams

/** Another name of zp.EventStream. */
typealias EventStream = zp.EventStream
