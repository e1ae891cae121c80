package stubs.pdf

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.LoadParams
import android.graphics.pdf.PdfProcessor
import android.graphics.pdf.RenderParams
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.FileInputStream

/**
 * The host's PDF renderer stand-in: the device's PDF engine under PdfRenderer, which the Robolectric host lacks
 * (loaded for every test and the start command by src/test/resources/robolectric.properties). It reads the given
 * document's pages (each "/Type /Page" object, of its MediaBox size, else US Letter) and draws each as a plain
 * white page (the whole bitmap: the app passes no clip).
 */
@Implements(PdfProcessor::class)
class PageCountingPdfEngine {
    private var pages = 0
    private var size = intArrayOf(612, 792)

    @Implementation
    fun create(input: ParcelFileDescriptor, params: LoadParams?) {
        val text = FileInputStream(input.fileDescriptor).readBytes().toString(Charsets.ISO_8859_1)
        pages = Regex("/Type\\s*/Page\\b").findAll(text).count()
        Regex("/MediaBox\\s*\\[\\s*0\\s+0\\s+(\\d+)\\s+(\\d+)").find(text)?.let { size = intArrayOf(it.groupValues[1].toInt(), it.groupValues[2].toInt()) }
    }

    @Implementation
    fun getNumPages(): Int = pages

    @Implementation
    fun getPageWidth(page: Int): Int = size[0]

    @Implementation
    fun getPageHeight(page: Int): Int = size[1]

    @Implementation
    fun renderPage(page: Int, bitmap: Bitmap, clip: Rect?, transform: Matrix?, params: RenderParams?, annotations: Boolean) {
        // the host draws nothing through a Canvas in its default (legacy) graphics mode: the pixels are set directly
        bitmap.eraseColor(Color.WHITE)
    }

    @Implementation
    fun retainPage(page: Int) = Unit

    @Implementation
    fun releasePage(page: Int) = Unit

    @Implementation
    fun ensurePdfDestroyed() = Unit
}
