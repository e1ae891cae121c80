package app.di

/** The provider of the app's fixed data, built without dependencies. */
class StaticDataProvider
