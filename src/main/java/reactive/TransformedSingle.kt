package reactive

/** Another name of RxJava's Single operators taking a function (oq.e_2: 0 flatMap, 1 map, 2 onErrorReturn). */
typealias TransformedSingle<T, R> = oq.e_2<T, R>
