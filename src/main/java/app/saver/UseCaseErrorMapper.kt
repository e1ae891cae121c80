package app.saver

/** A use case whose failures ActionDispatcher maps to results. */
interface UseCaseErrorMapper
