package ng

import android.content.Intent

/**
 * Renamed name of zxing-android-embedded's IntentResult as the card screen builds it from the scan
 * activity's result: d the scanned contents (null when cancelled), then the format, raw bytes,
 * orientation, error correction level, barcode image path and the result intent.
 */
class c_2(
    @JvmField val d: Any?,
    @JvmField val formatName: String?,
    @JvmField val rawBytes: ByteArray?,
    @JvmField val orientation: Int?,
    @JvmField val errorCorrectionLevel: String?,
    @JvmField val barcodeImagePath: String?,
    @JvmField val originalIntent: Intent?,
    @JvmField val kind: Int
)
