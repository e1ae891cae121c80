package streamops

/** Another name of nq.OperatorSource (operators.MappedStream): each value mapped through a Single. */
typealias MappedStream = nq.OperatorSource
