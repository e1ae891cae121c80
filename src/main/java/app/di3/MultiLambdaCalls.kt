package app.di3

import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import com.ixtalia.team.data.model.AskAdviceChangeDM

// The navigation, paging and collection reads MultiLambda calls by these names.

/** The graph a destination belongs to (NavDestination.parent). */
val NavDestination.q: NavGraph? get() = parent

/** A destination's ids: a its own id. */
class DestinationIds(val a: Int)

val NavDestination.d: DestinationIds get() = DestinationIds(id)

/** A graph's start: d the start destination's id. */
class GraphStart(val d: Int)

val NavGraph.H: GraphStart get() = GraphStart(startDestinationId)

/** The number of results of the page. */
val AskAdviceChangeDM.count: Int get() = resultsCount

/** Iterable.toSet */
fun <T> br.q_2.n1(items: Iterable<T>): Set<T> = items.toSet()
