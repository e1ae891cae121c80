package support

/** The support module that the session data module and the common instances are built with. */
class SupportModule
