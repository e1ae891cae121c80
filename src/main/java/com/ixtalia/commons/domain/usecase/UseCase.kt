package com.ixtalia.commons.domain.usecase

/**
 * The base of the images domain's use cases: the request a caller sets before running one, the
 * Result type it hands back.
 */
abstract class UseCase<Request, Result> {
    var request: Request? = null
}
