package app.compose.content

/** The recent conversations tab of the main search: SearchFragment3 (recent conversations searched by the query). */
typealias RecentsFragment = SearchFragment3
