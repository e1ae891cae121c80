package reactive

/** Another name of RxJava 2's Observable without a type argument (zp.EventStream). */
typealias Stream = zp.EventStream
