package teamselection;

import android.app.Activity;
import uk.co.lanridor.screen.selectteam.BaseSelectTeamActivity$BaseSelectTeamView;
import uk.co.lanridor.screen.selectteam.simpleteam.SelectTeamActivity;

/**
 * The team selection screen's view as its presenter, edit-team navigation and list adapter hold
 * it (one object): the screen view of the activity that hosts it.
 */
public abstract class TeamComponent extends BaseSelectTeamActivity$BaseSelectTeamView {
    public Activity hostActivity;
    /** What the activity pauses and resumes with the screen: the presenter. */
    public ResultSink lifecycle;

    public TeamComponent(SelectTeamActivity activity) {
        super(activity);
        this.hostActivity = activity;
        this.lifecycle = presenter;
    }
}
