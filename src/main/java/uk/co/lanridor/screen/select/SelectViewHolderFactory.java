/*
 * Maps list models to row layouts and builds the matching view holders. The layout resource id of
 * each row is also its view type: getViewType returns it and createViewHolder switches on it. User
 * rows get a UserViewHolder with a SelectableItemListener of kind 1, and team rows get a
 * TeamViewHolder with kind 2. Any other model or view type throws IllegalStateException.
 */
package uk.co.lanridor.screen.select;

import android.view.ViewGroup;

import com.ixtalia.domain.common.BaseModel;

import app.ui.base.ItemBinder;
import app.ui.base.ItemViewHolder;

import config.AppConfig;

import uk.co.lanridor.R;
import uk.co.lanridor.data.model.ui.TeamModel;
import uk.co.lanridor.data.model.ui.UserModel;
import uk.co.lanridor.screen.selectteam.simpleteam.TeamViewHolder;

public final class SelectViewHolderFactory implements ItemBinder {
    public final SelectUserAndTeamActivity.SelectUserAndTeamView view;
    /**
     * Passed unchanged to every UserViewHolder; it controls whether rows show the checked
     * background.
     */
    public final boolean selectable;

    public SelectViewHolderFactory(SelectUserAndTeamActivity.SelectUserAndTeamView view, boolean selectable) {
        this.view = view;
        this.selectable = selectable;
    }

    @Override
    public final int getViewType(BaseModel model) {
        if (model instanceof UserModel) {
            return R.layout.element_user;
        }
        if (model instanceof TeamModel) {
            return R.layout.element_team_simple;
        }
        // Only user and team models are supported; any other model class fails fast here instead
        // of showing a blank row.
        throw new IllegalStateException("Unexpected model: " + model.getClass());
    }

    @Override
    public final ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case R.layout.element_team_simple:
                return new TeamViewHolder(parent, R.layout.element_team_simple, new SelectableItemListener(view, 2));
            case R.layout.element_user:
                // formatTerms is read from the activity's AppConfig features each time a user row
                // is created and decides whether the row localizes specialty, organisation and
                // role names.
                return new UserViewHolder( parent, new SelectableItemListener(view, 1), selectable, ((AppConfig) view.activity.config).features.formatTerms);
            default:
                throw new IllegalStateException("Unexpected view type");
        }
    }
}
