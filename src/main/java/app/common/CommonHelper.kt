package app.common

/** The shared helper the module registers, built without dependencies. */
class CommonHelper
