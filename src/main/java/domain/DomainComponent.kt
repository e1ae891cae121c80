package domain

/** What a domain module's provider hands out: the dependency (repository) a use case executor runs against. */
typealias DomainComponent = Any
