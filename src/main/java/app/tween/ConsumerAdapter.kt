/*
 * Function object that appends each candidate it receives to the wrapped ItemList.
 */
package app.tween

import app.collect.ItemList

class ConsumerAdapter(private val list: ItemList) : (ScrollCaptureCandidate) -> Unit {
    override fun invoke(candidate: ScrollCaptureCandidate) {
        list.add(candidate)
    }
}
