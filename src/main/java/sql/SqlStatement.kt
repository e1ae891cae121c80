package sql

/** A resource to release: AutoCloseable, ExecutorService, TypedArray or MediaMetadataRetriever. */
typealias SqlStatement = Any
