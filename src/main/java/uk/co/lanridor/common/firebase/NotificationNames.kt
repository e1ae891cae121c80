package uk.co.lanridor.common.firebase

import android.app.TaskStackBuilder
import android.content.Context
import app.cards.CardsHandler
import app.cards.teamActions as cardsTeamActions
import com.google.android.gms.internal.measurement.j4_2
import uk.co.lanridor.screen.carddetails.CardDetailsActivity
import uk.co.lanridor.screen.chat.team.activity.ChatTeamActivity
import uk.co.lanridor.screen.home.bottombar.HomeBottomBarActivity

// The push service's names, joined to where their holders keep them.

/** The subject silent team pushes go to. */
internal val CardsHandler.teamActions get() = cardsTeamActions

/**
 * The notification stack of a card in a team (j4_2 kind 17: first the context): home, then the
 * team's chat, then the card, so back from the card returns to the team.
 */
internal fun j4_2.j(cardId: Long, teamId: Long, mimId: String, teamName: String): TaskStackBuilder {
    val context = first as Context
    return TaskStackBuilder.create(context)
        .addNextIntent(HomeBottomBarActivity.createIntent(context, null))
        .addNextIntent(ChatTeamActivity.createIntent(context, teamId, mimId, teamName, null))
        .addNextIntent(CardDetailsActivity.createIntent(context, cardId))
}
