package uk.co.lanridor.data.source.nps

import android.content.Context

/** Provides the survey viewer of one screen (see WootricViewerModule_ProvideViewerFactory). */
class WootricViewerModule(private val context: Context) {
    fun provideViewer(): WootricViewer = WootricViewer(context)
}
