package modules;

import android.content.Context;

import app.routing.ChatRouter;
import providers.UserCreationRepository;
import team.intent.EditTeamIntentFactory;

/** Builds the team screens' navigation pieces from what they are given. */
public final class NavigationModule {
    private NavigationModule() {
    }

    /** The edit-team intents start from the context the repository supplies (kind 19: the screen). */
    public static EditTeamIntentFactory provideEditTeamIntentFactory(UserCreationRepository repository, ChatRouter chatRouter) {
        return new EditTeamIntentFactory((Context) repository.get(), chatRouter);
    }
}
