/*
 * Computes the high-speed video frame-rate ranges that a camera's stream configuration map offers
 * for given output sizes. Lookups go through the compat characteristics, and any failure there
 * yields an empty list instead of an exception. Three lazily created FpsRangeInitializer
 * instances, indexed 0 to 2, back the exposed range properties. The companion holds the fixed
 * 120–120 range and a list-intersection helper.
 */
package app.camera2

import android.hardware.camera2.params.StreamConfigurationMap
import android.util.Range
import android.util.Size
import app.task.ValueHolder
import base.FailureResult
import collections.ArrayUtils
import app.collections.CollectionUtils
import app.collections.EmptyListHolder
import compat.CharacteristicsCompat
import common.ComponentHolder
import util.CursorUtil

class HighSpeedRangeCalculator(
    val characteristics: CharacteristicsCompat
) {
    companion object {
        val HIGH_SPEED_FPS = Range(120, 120)

        /**
         * Keeps only elements present in every inner collection, in the first one's order. For
         * example, [[a,b,c],[b,c],[c,a]] gives [c]. An empty outer list gives the shared empty
         * list.
         */
        fun intersectAll(lists: List<*>): List<*> {
            if (lists.isEmpty()) return EmptyListHolder.instance
            val first = CollectionUtils.toMutableList(CollectionUtils.first(lists) as Collection<*>)
            (CollectionUtils.dropFirst(lists) as List<*>).forEach {
                first.retainAll(it as Collection<*>)
            }
            return first
        }
    }

    val commonFpsRanges = ComponentHolder.createLazy(FpsRangeInitializer(this, 0))

    val highSpeedFpsRanges = ComponentHolder.createLazy(FpsRangeInitializer(this, 1))

    val sharedFpsRanges = ComponentHolder.createLazy(FpsRangeInitializer(this, 2))

    /**
     * Returns null unless there are one or two sizes, all equal, with at least one range for that
     * size. With two sizes, only fixed ranges are kept: [30,120] is dropped and [120,120] stays.
     * If none are fixed, the result is an empty array, not null.
     */
    fun getHighSpeedFpsRanges(surfaceSizes: List<Size>): Array<Range<*>>? {
        if (surfaceSizes.size !in 1..2) return null
        if (CollectionUtils.distinct(surfaceSizes).size != 1) return null

        var fpsRanges = getHighSpeedFpsRangesFor(surfaceSizes[0]).takeIf { it.isNotEmpty() } ?:
        return null

        if (surfaceSizes.size == 2) {
            fpsRanges = fpsRanges.filter { fpsRange -> fpsRange.lower == fpsRange.upper }
        }

        return fpsRanges.toTypedArray()
    }

    fun getHighSpeedFpsRangesFor(size: Size): List<Range<*>> {
        val highSpeedVideoFpsRangesFor: Any? = try {
            ((characteristics.getStreamConfigMapCompat().impl as ValueHolder).value as StreamConfigurationMap)
                .getHighSpeedVideoFpsRangesFor(size)
        } catch (failure: Throwable) {
            CursorUtil.createFailure(failure)
        }
        // The lookup yields either the range array or a FailureResult. A failure and a null array
        // both map to an empty list.
        val ranges = (if (highSpeedVideoFpsRangesFor is FailureResult) null else highSpeedVideoFpsRangesFor) as Array<Range<*>>?
        return if (ranges != null) {
            CollectionUtils.toList(ArrayUtils.asList(ranges)) as List<Range<*>>
        } else {
            EmptyListHolder.instance as List<Range<*>>
        }
    }
}
