/*
 * Supplies the row layout and view holders for the users list; each holder gets its own
 * ShowUsersCallback for clicks and is told from the session's settings whether statuses are shown.
 */
package uk.co.lanridor.screen.showusers;

import android.view.ViewGroup;

import app.ui.base.ItemBinder;
import app.ui.base.ItemViewHolder;

import com.ixtalia.domain.common.BaseModel;

import uk.co.lanridor.R;
import uk.co.lanridor.screen.select.UserViewHolder;
import scope.DefaultScopeProvider;

public final class UserAdapterFactory implements ItemBinder {
    public final ShowUsersActivity.ShowUsersView view;

    public UserAdapterFactory(ShowUsersActivity.ShowUsersView view) {
        this.view = view;
    }

    @Override
    public final int getViewType(BaseModel model) {
        // Every model gets the same view type, so all rows use element_user.
        return R.layout.element_user;
    }

    @Override
    public final ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        ShowUsersActivity.ShowUsersView view = this.view;
        ShowUsersCallback callback = new ShowUsersCallback(view);
        DefaultScopeProvider componentProvider = (DefaultScopeProvider) view.getActivity().sessionHelper;
        // statusEnabled is read again for every holder created, not once per adapter.
        UserViewHolder holder = new UserViewHolder(parent, callback, true, componentProvider.settings.statusEnabled);
        return holder;
    }
}
