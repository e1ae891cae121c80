package app.idlists

object IdListCodec {

  fun joinIds(ids: List<Long>): String {
    // Without this, an empty list would join to ",," instead of the empty string.
    if (ids.isEmpty()) return ""
    // Every id is wrapped in commas, so [1, 2] becomes ",1,2,".
    return ids.joinToString(separator = ",", prefix = ",", postfix = ",")
  }

  // Duplicate ids are dropped and the original order is not kept.
  fun parseIds(string: String): List<Long> {
    if (string.isEmpty()) return emptyList()
    // Leading and trailing commas leave empty parts, which are skipped; a non-numeric part makes
    // toLong throw NumberFormatException.
    return string.split(",")
      .filter { it.isNotEmpty() }
      .map { it.toLong() }
      .toCollection(hashSetOf())
      .toList()
  }
}
