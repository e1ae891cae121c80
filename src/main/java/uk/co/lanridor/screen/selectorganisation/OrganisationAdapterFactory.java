/*
 * Supplies the list adapter with one row layout for every hospital. It creates row holders whose
 * clicks go to a SelectOrganisationCallbacks built around the screen's presenter.
 */
package uk.co.lanridor.screen.selectorganisation;

import android.view.ViewGroup;

import app.ui.base.ItemBinder;
import app.ui.base.ItemClickListener;
import app.ui.base.ItemViewHolder;

import com.ixtalia.domain.common.BaseModel;

import java.util.Objects;

import uk.co.lanridor.R;

public final class OrganisationAdapterFactory implements ItemBinder {

    public final SelectOrganisationActivity.SelectOrganisationView selectorView;

    public OrganisationAdapterFactory(SelectOrganisationActivity.SelectOrganisationView selectorView) {
        this.selectorView = selectorView;
    }

    @Override
    public final int getViewType(BaseModel item) {
        return R.layout.element_simple;
    }

    @Override
    public final ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // The presenter is read at creation time, and once onDestroy has set it to null,
        // requireNonNull throws instead of creating a holder with no click target.
        SelectOrganisationPresenter  presenter = selectorView.presenter;
        Objects.requireNonNull(presenter);
        ItemClickListener clickListener = new SelectOrganisationCallbacks(presenter);
        return new OrganisationViewHolder(parent, R.layout.element_simple, clickListener);
    }

}
