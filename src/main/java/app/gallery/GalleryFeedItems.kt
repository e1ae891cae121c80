package app.gallery

import android.content.res.Resources
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import uk.co.lanridor.R
import uk.co.lanridor.data.model.backend.images.local.Image
import uk.co.lanridor.data.model.view.GalleryFeedItem

/** A thumbnail's synced flag; headers and totals count as synced. */
val GalleryFeedItem.isSynced: Boolean
    get() = (this as? GalleryFeedItem.Thumbnail)?.synced ?: true

/**
 * Posts the images as the gallery feed, grouped by day (the first-commit grouping of
 * ForwardSuspendTask kind 5): a date header ("Today" or e.g. "March 3rd, 2024") before the first
 * image and before any image of an earlier day than the one before it, and the total after the
 * last image. Selected images stay selected.
 */
fun GalleryViewModel.postFeed(images: List<Image>) {
                val resources: Resources = resources
                val timestamps = images.map { it.createdAt }

                val items = ArrayList<GalleryFeedItem>()
                var previous = Calendar.getInstance()
                previous.timeInMillis = 1L
                timestamps.forEachIndexed { index, createdAt ->
                    val current = Calendar.getInstance()
                    current.timeInMillis = createdAt
                    // A date header goes before the first image and before any image whose
                    // day of year or year is lower than the previous image's
                    val startsNewDay = !(current.get(Calendar.DAY_OF_YEAR) >= previous.get(Calendar.DAY_OF_YEAR) &&
                            index != 0 && current.get(Calendar.YEAR) >= previous.get(Calendar.YEAR))
                    // If the last image also needs a header, the header branch adds the Total
                    // item after it.
                    val isLast = index == timestamps.size - 1

                    if (startsNewDay) {
                        val date = Date(createdAt)
                        val formatted = SimpleDateFormat("MMMM d yyyy", Locale.getDefault()).format(date)
                        val dayFormat: DateFormat = SimpleDateFormat("yyyyMMdd")
                        // Both dates are compared as yyyyMMdd strings in the default time zone, so
                        // "today" means the same calendar day, not the last 24 hours.
                        val title = if (dayFormat.format(date) == dayFormat.format(Date())) {
                            resources.getString(R.string.today)
                        } else {
                            // The day is the token between the first and second spaces of the
                            // "MMMM d yyyy" text.
                            val afterMonth = formatted.substringAfter(" ", formatted)
                            val day = afterMonth.substringBefore(" ", afterMonth).toInt()
                            // Days 11 to 13 always take "th"; other days go by their last digit.
                            when (if (day in 11..13) day else day % 10) {
                                1 -> formatted.replace("$day ", "${day}st, ")
                                2 -> formatted.replace("$day ", "${day}nd, ")
                                3 -> formatted.replace("$day ", "${day}rd, ")
                                else -> formatted.replace("$day ", "${day}th, ")
                            }
                        }

                        items.add(GalleryFeedItem.Header(title))
                        items.add(GalleryFeedItem.Thumbnail(images[index]))
                        if (isLast) {
                            items.add(GalleryFeedItem.Total(timestamps.size))
                        }
                    } else if (isLast) {
                        items.add(GalleryFeedItem.Thumbnail(images[index]))
                        items.add(GalleryFeedItem.Total(timestamps.size))
                    } else {
                        items.add(GalleryFeedItem.Thumbnail(images[index]))
                    }

                    previous = current
                }

                // Selection is recomputed from the selected ids (inFlight) by remoteId on every
                // rebuild, so a rebuilt list keeps the current selection.
                val updated = items.map { item ->
                    if (item is GalleryFeedItem.Thumbnail) {
                        item.copy(isSelected = inFlight.contains(item.image.remoteId))
                    } else {
                        item
                    }
                }

                // Set at once (the feed is collected on the main thread): a posted list, built
                // before a selection that follows, would arrive after it and drop it.
                feedItems.value = updated
}
