/*
 * Runs one of two zero-argument bodies chosen by kind, after casting receiver and argument to the
 * types that body needs: kind 2 fetches a TeamPresenter for an edit-team screen, and every other
 * kind renders annotation text.
 */
package torravan

import annotations.AnnotationEntryRenderer
import app.editteam.EditTeamInviteAction
import kotlin.jvm.internal.Lambda
import scopes.ScopeLookup
import team.TeamPresenter
import uk.co.lanridor.screen.editchat.team.view.EditTeamActivity

// Several zero-argument lambdas merged into one class; [kind] selects the body that runs.
class FactoryLambda(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Each cast throws ClassCastException when receiver or argument does not match the type the
     * chosen branch expects.
     */
    override fun invoke(): Any? = when (kind) {

        2 -> {
            val ctx = receiver as EditTeamActivity
            val params = argument as EditTeamInviteAction
            ScopeLookup.scopeOf(ctx).get(params, TeamPresenter::class, null)
        }

        else -> {
            // Annotation text: "@" + class name, then the entries in parentheses
            val clazz = receiver as Class<*>
            val map = argument as Map<*, *>
            val builder = StringBuilder()
            builder.append('@')
            builder.append(clazz.canonicalName)
            // The prefix and postfix are written even for an empty map, so a class a.B with no
            // entries yields "@a.B()".
            map.entries.joinTo(
                builder,
                separator = ", ",
                prefix = "(",
                postfix = ")",
                transform = AnnotationEntryRenderer.INSTANCE,
            )
            builder.toString()
        }
    }
}
