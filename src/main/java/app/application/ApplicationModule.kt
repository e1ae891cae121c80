package app.application

import android.app.Application

/** The SDK component's module for the application (MimClient builds it; the component reads the application off it). */
class ApplicationModule(val application: Application)
