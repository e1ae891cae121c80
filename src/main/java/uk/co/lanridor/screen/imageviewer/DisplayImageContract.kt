/*
 * Groups the parameters for displaying one image item with a flag for selection mode.
 */
package uk.co.lanridor.screen.imageviewer

import app.imageviewer.PhotoItem as ImageDto

object DisplayImageContract {
    data class Params(
        val imageDto: ImageDto,
        val isSelectMode: Boolean
    )
}
