/*
 * Turns one advice conversation's ids and names into an intent for ChatAdviceActivity, each value
 * under its own EXTRA_ key; nothing is started here, the caller launches the returned intent.
 */
package advicenav;

import android.content.Context;
import android.content.Intent;

import routing.Router;
import uk.co.lanridor.screen.chat.publicteam.activity.ChatAdviceActivity;

/** Builds the intent that opens an advice conversation, with the extras ChatAdviceActivity reads. */
public final class AdviceNavigator {

    public final Context context;
    public final Router router;

    public AdviceNavigator(Context context, Router router) {
        this.context = context;
        this.router = router;
    }

    public Intent createIntent(long adviceId, String mimConversationId, Long publicTeamId, Long requestorId,
                               String requestorName, String teamName) {
        Intent intent = new Intent(context, ChatAdviceActivity.class);
        // adviceId is a primitive long and goes in as a long extra, while the boxed publicTeamId
        // and requestorId below take the Serializable overload, so a null stays null and readers
        // must fetch those two as serializable extras.
        intent.putExtra("EXTRA_ADVICE_CHAT_ID", adviceId);
        intent.putExtra("EXTRA_ADVICE_MIM_CONVERSATION_ID", mimConversationId);
        intent.putExtra("EXTRA_PUBLIC_TEAM_ID", publicTeamId);
        intent.putExtra("EXTRA_REQUESTOR_ID", requestorId);
        intent.putExtra("EXTRA_REQUESTOR_NAME", requestorName);
        intent.putExtra("EXTRA_ADVICE_CONVERSATION_NAME", teamName);
        return intent;
    }

    /** The name the team redirect observer calls createIntent by. */
    public Intent createAdviceIntent(long adviceId, String mimConversationId, Long publicTeamId, Long requestorId,
                                     String requestorName, String teamName) {
        // Passes every argument through unchanged, so both names build the same intent.
        return createIntent(adviceId, mimConversationId, publicTeamId, requestorId, requestorName, teamName);
    }
}
