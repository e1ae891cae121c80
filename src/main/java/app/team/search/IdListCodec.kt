package app.team.search

/** How a team's member ids are kept in one SearchTeam column: comma-separated text. */
class IdListCodec {
    fun toText(ids: List<String>?): String = ids.orEmpty().joinToString(",")

    fun parseIds(text: String): List<String> = if (text.isEmpty()) emptyList() else text.split(",")
}
