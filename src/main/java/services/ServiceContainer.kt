package services

/** A container of one API service, set after it is built. */
class ServiceContainer {
    var service: Any? = null
}
