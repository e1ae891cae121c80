package teamitems;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import com.ixtalia.domain.common.BaseModel;

import app.chat.ui.AppNavigation;
import app.ui.base.ItemClickListener;
import teamselection.ResultSink;
import uk.co.lanridor.data.model.ui.TeamModel;
import uk.co.lanridor.screen.editchat.team.view.EditTeamActivity;

/**
 * A team row's clicks on the team selection screen: in select mode the team is handed back to the
 * caller (EXTRA_SELECTED_TEAM_MODELS, as the user-and-team picker returns it), otherwise it opens in the team editor (as the screen's no-team button does for a new one).
 */
public class TeamViewModel implements ItemClickListener {
    public final ResultSink sink;

    public TeamViewModel(ResultSink sink) {
        this.sink = sink;
    }

    @Override
    public void onItemClick(BaseModel item) {
        TeamModel team = (TeamModel) item;
        Activity activity = sink.view.activity;
        if (sink.isSelectIntent) {
            ArrayList<TeamModel> selected = new ArrayList<>();
            selected.add(team);
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("EXTRA_SELECTED_TEAM_MODELS", selected));
            activity.finish();
            return;
        }
        Intent intent = new Intent(activity, EditTeamActivity.class);
        intent.putExtra("TEAM_ID", team.getId());
        AppNavigation.startActivityForResult(activity, intent, 8263);
    }
}
