/*
 * Streams the live slots of a hash set or map into an ItemScope as a suspend function. caseId
 * picks what is emitted: set elements, key/value entries, keys, or values. Every case goes through
 * collect, which scans the control words and looks up each occupied slot by index through a
 * per-case lambda.
 */
package app.collect

import collection.SlotMap
import collection.SlotMapOwner
import entry.MapEntry
import layout.ValueMapOwner
import sink.ItemScope

class SlotCollector(val caseId: Int, val argument: Any?) : suspend (ItemScope) -> Unit {
    override suspend fun invoke(collector: ItemScope) {
        when (caseId) {
            0 -> {
                val set = (argument as SlotSetOwner).set
                val slots = set.elements
                collect(collector, set.controlBytes) { slots[it] }
            }
            1 -> {
                val owner = argument as SlotMapOwner
                // Each entry is built from the owner's current map.
                collect(collector, owner.map.controlBytes) { slotIndex ->
                    val map = owner.map
                    MapEntry(2, map.keys[slotIndex], map.values[slotIndex])
                }
            }
            2 -> {
                val map = (argument as SlotMapOwner).map
                val slots = map.keys
                collect(collector, map.controlBytes) { slots[it] }
            }
            else -> {
                // Any caseId other than 0, 1 or 2 lands here and requires a ValueMapOwner whose
                // map is a SlotMap, or the casts throw.
                val map = (argument as ValueMapOwner).map as SlotMap
                val slots = map.values
                collect(collector, map.controlBytes) { slots[it] }
            }
        }
    }

    // Walks the control bytes eight slots per word and hands every occupied slot to the collector.
    private suspend fun collect(collector: ItemScope, controlBytes: LongArray, slotAt: (Int) -> Any?) {
        var i = 0
        // The final control word is never read: with five words lastBlockIndex is 3, so words 0 to
        // 3 are scanned, and fewer than two words emits nothing.
        val lastBlockIndex= controlBytes.size - 2
        if (lastBlockIndex < 0) return
        while (true) {
            var blockControl: Long = controlBytes[i]
            // A word is skipped whole when every byte has its top bit set and its lowest bit
            // clear, because none of those bytes is below 0x80 and none would be emitted.
            if(((blockControl.inv() shl 7) and blockControl) and -9187201950435737472L != -9_187_201_950_435_737_472L){
            // The last word holds one slot less.
            val lastSlotShift = 8 - ((i - lastBlockIndex).inv() ushr 31)
            for(slotShift in 0 until lastSlotShift){
                if(blockControl and 0xFFL < 0x80L) {
                    // There are eight slots per word, so word 2 at shift 5 is slot 21.
                    val slotIndex: Int = (i shl 3) + slotShift
                    collector.put(slotAt(slotIndex))
                }
                blockControl = blockControl shr 8
            }
                if (lastSlotShift != 8) {
                    break
                }
        }
            // This stop handles the last word when the fast test above skipped it and the inner
            // break never ran.
            if (i == lastBlockIndex) {
                    break
                }
        i++
    }

    }
}
