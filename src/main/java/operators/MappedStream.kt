package operators

/** Another name of RxJava 2's Observable operators taking a function (nq.OperatorSource). */
typealias MappedStream = nq.OperatorSource
