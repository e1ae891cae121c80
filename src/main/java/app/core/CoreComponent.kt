package app.core

/** The app's core component, one for the whole app. */
class CoreComponent
