package media

/** A media track's format: its sample MIME type. */
class MediaFormat(@JvmField val sampleMimeType: String?)
