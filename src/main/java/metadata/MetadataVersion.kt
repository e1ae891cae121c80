package metadata

/** A Kotlin metadata version (major, minor, patch). */
class MetadataVersion(vararg val numbers: Int)
