package metrics

import android.app.Activity
import android.view.FrameMetrics
import android.view.Window
import java.lang.ref.WeakReference

/** Collects the frame metrics of the activities tracked: the number of frames seen. */
class FrameMetricsTracker(val kind: Int) {
    val activities = ArrayList<WeakReference<Activity>>()

    var frames = 0

    val listener = Window.OnFrameMetricsAvailableListener { _: Window, _: FrameMetrics, _: Int -> frames++ }
}
