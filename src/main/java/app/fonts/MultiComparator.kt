/*
 * Puts many unrelated orderings behind one Comparator, chosen by the kind given at construction.
 * compare casts both arguments to the type that kind expects and compares one field or a chain of
 * fields. Several kinds swap the arguments to sort in descending order. Kind 4 creates kind 7 and
 * kind 8 instances to pick the maximum of each list before chaining its comparisons. Any kind
 * above 27 treats the arguments as strings and uses TextCompare.compareStrings.
 */
package app.fonts

import android.util.Size
import app.ads.AdInfo
import app.base.host.ActivityHelper
import app.base.host.FilesLoadObserver
import app.base.host.NewFileFabClickListener
import app.base.host.RankedItem
import app.base.host.ResendConfig
import androidx.compose.runtime.p0_2
import counts.CountEntry
import items.ListItem
import java.io.File
import java.util.Collections
import java.util.Comparator
import layout.SortableNode
import naming.NameFormat
import ordering.ChatsViewModel
import ordering.GalleryViewModel
import positions.OrderedItem
import prefetch.PrefetchEntry
import ranking.RankedName
import text.TextCompare
import timeline.GroupEntry
import timeline.TimedEntry
import tree.TreeEntry
import weights.WeightedEntry

class MultiComparator(val kind: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        0 -> compareByteArray(a as ByteArray, b as ByteArray)
        // Swapping the arguments puts higher priority first.
        1 -> (b as AdInfo).priority - (a as AdInfo).priority
        2 -> {
            val ia = a as Int
            val ib = b as Int
            when {
                // -1 sorts before every other value, and two -1 values compare equal. For example,
                // compare(-1, 5) is -1 and compare(5, -1) is 1.
                ia == -1 -> if (ib == -1) 0 else -1
                ib == -1 -> 1
                else -> ia - ib
            }
        }
        3 -> {
            // Only the first element of each list is read, so both lists must be non-empty.
            val la = a as List<*>
            val lb = b as List<*>
            (la[0] as FilesLoadObserver).order.compareTo((lb[0] as FilesLoadObserver).order)
        }
        4 -> {
            val la = a as List<*>
            val lb = b as List<*>
            // If the kind 7 maxima tie, the lists are compared by size, then by their kind 8
            // maxima using kind 8.
            val maxA = Collections.max(la, MultiComparator(7)) as ResendConfig
            val maxB = Collections.max(lb, MultiComparator(7)) as ResendConfig
            ChatsViewModel.ofResult(ResendConfig.compareBase(maxA, maxB))
                .compareInts(la.size, lb.size)
                .compareWith(
                    Collections.max(la, MultiComparator(8)) as ResendConfig,
                    Collections.max(lb, MultiComparator(8)) as ResendConfig,
                    MultiComparator(8)
                )
                .result()
        }
        5 -> {
            // The natural maximum of each list is found first, then the two maxima are compared
            // with compareEntry.
            @Suppress("UNCHECKED_CAST")
            val la = a as List<Comparable<Any?>>
            @Suppress("UNCHECKED_CAST")
            val lb = b as List<Comparable<Any?>>
            (Collections.max(la) as NewFileFabClickListener)
                .compareEntry(Collections.max(lb) as NewFileFabClickListener)
        }
        6 -> ((a as List<*>)[0] as RankedItem).compareRank((b as List<*>)[0] as RankedItem)
        7 -> ResendConfig.compareBase(a as ResendConfig, b as ResendConfig)
        8 -> compareResendConfig(a as ResendConfig, b as ResendConfig)
        9 -> (a as androidx.camera.core.impl.h_2).a.compareTo((b as androidx.camera.core.impl.h_2).a)
        10 -> (a as p0_2).b.compareTo((b as p0_2).b)
        11 -> (a as WeightedEntry).index - (b as WeightedEntry).index
        12 -> (a as WeightedEntry).weight.compareTo((b as WeightedEntry).weight)
        // Swapped arguments give descending count.
        13 -> (b as CountEntry).count.compareTo((a as CountEntry).count)
        // Swapped arguments put the most recently modified file first.
        14 -> (b as File).lastModified().compareTo((a as File).lastModified())
        15 -> (a as TreeEntry).key.compareTo((b as TreeEntry).key)
        16 -> (a as GroupEntry).group.position.compareTo((b as GroupEntry).group.position)
        17 -> (a as TimedEntry).time.compareTo((b as TimedEntry).time)
        18 -> {
            val x = a as ListItem
            val y = b as ListItem
            when {
                // Preferred items come before non-preferred ones. When both or neither are
                // preferred, the rank from details() decides.
                x.isPreferred() && !y.isPreferred() -> -1
                y.isPreferred() && !x.isPreferred() -> 1
                else -> x.details().rank().compareTo(y.details().rank())
            }
        }
        19 -> {
            val x = a as SortableNode
            val y = b as SortableNode
            // Smaller host depth sorts first, and equal depth falls back to order().
            val pa = x.host.state.depth
            val pb = y.host.state.depth
            if (pa == pb) x.order().compareTo(y.order()) else pa.compareTo(pb)
        }
        // Swapped arguments give descending name order.
        20 -> (b as File).name.compareTo((a as File).name)
        // Only the first NameFormat.prefixLength characters are compared. A name shorter than that
        // makes substring throw.
        21 -> (a as File).name.substring(0, NameFormat.prefixLength)
            .compareTo((b as File).name.substring(0, NameFormat.prefixLength))
        22 -> {
            val x = a as RankedName
            val y = b as RankedName
            // Most hits first, then ascending label, then ascending detail.
            var c = y.hits.compareTo(x.hits)
            if (c == 0) {
                c = x.label.compareTo(y.label)
                if (c == 0) c = x.detail.compareTo(y.detail)
            }
            c
        }
        23 -> {
            val x = a as RankedName
            val y = b as RankedName
            // Highest score first. Label and detail ties are also broken in descending order,
            // unlike kind 22.
            var c = y.score.compareTo(x.score)
            if (c == 0) {
                c = y.label.compareTo(x.label)
                if (c == 0) c = y.detail.compareTo(x.detail)
            }
            c
        }
        24 -> {
            val x = a as Size
            val y = b as Size
            // Areas are computed as Long so width times height cannot overflow Int. For example,
            // 1920x1080 against 1280x720 gives signum(2073600 - 921600) = 1.
            java.lang.Long.signum((x.width.toLong() * x.height) - (y.width.toLong() * y.height))
        }
        // Swapped arguments give descending rank.
        25 -> ((b as PrefetchEntry).rank).compareTo((a as PrefetchEntry).rank)
        26 -> (a as OrderedItem).position.compareTo((b as OrderedItem).position)
        // Orders pairs by c() minus b(). For example, (b=2, c=10) against (b=1, c=4) gives 8 - 3 =
        // 5.
        27 -> {
            val pa = a as Pair<*, *>
            val pb = b as Pair<*, *>
            (pa.c() as Number).toInt() - (pa.b() as Number).toInt() -
                ((pb.c() as Number).toInt() - (pb.b() as Number).toInt())
        }
        else -> TextCompare.compareStrings(a as String, b as String)
    }

    companion object {
        private fun compareByteArray(a: ByteArray, b: ByteArray): Int {
            // Length is checked first, so a longer array always sorts after a shorter one,
            // whatever its bytes.
            if (a.size != b.size) return a.size - b.size
            for (i in a.indices) {
                // Bytes compare as signed values. For example, 127 against -1 gives 128, so a byte
                // with the high bit set sorts as negative.
                if (a[i].toInt() != b[i].toInt()) return a[i].toInt() - b[i].toInt()
            }
            return 0
        }

        private fun compareResendConfig(a: ResendConfig, b: ResendConfig): Int {
            // Both primary and secondary values use valueOrder when the config is withinLimits
            // and supported, and the reversed order otherwise.
            val aggressive = a.withinLimits && a.supported
            val hintsA = if (aggressive) {
                ActivityHelper.valueOrder
            } else {
                ActivityHelper.valueOrder.reverse()
            }

            return GalleryViewModel.active.compareWith(
                a.primaryValue,
                b.primaryValue,
                hintsA
            )
                .compareWith(a.secondaryValue, b.secondaryValue, hintsA)
                .result()
        }
    }
}
