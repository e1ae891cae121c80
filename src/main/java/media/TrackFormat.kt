package media

/** A track's format: its sample MIME type and, for Dolby Vision, the MIME type of its base layer. */
class TrackFormat(@JvmField val sampleMimeType: String?, @JvmField val alternativeMimeType: String? = null)
