/*
 * Shows the card sort chooser: three labels for location, name and creation order, with the
 * selected one in a medium font and the rest in light. bind reads the stored sort from
 * Preferences; a tap saves the new choice, restyles all three labels and then calls clickListener
 * with the row view. CardSortViewHolder_ViewBinding attaches a SortClickListener to each label.
 */
package uk.co.lanridor.screen.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.options.SortOption;

import app.ui.base.ItemViewHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtalia.domain.common.BaseModel;
import com.ixtalia.preferences.Preferences;

import t4.k;

import uk.co.lanridor.R;
import uk.co.lanridor.data.model.ui.CardsSortModel;

public class CardSortViewHolder extends ItemViewHolder {

    @BindView(R.id.sortByName)
    protected TextView sortByName;
    @BindView(R.id.sortByLocation)
    protected TextView sortByLocation;
    @BindView(R.id.sortByCreated)
    protected TextView sortByCreated;

    public final View.OnClickListener clickListener;

    public CardSortViewHolder(ViewGroup parent, final View.OnClickListener clickListener) {
        super(parent, R.layout.element_cards_sort, null);
        this.clickListener = clickListener;
    }

    public static void updateSortStyle(SortOption selectedOption, SortOption option, TextView sortView) {
        // Picks roboto_medium when option is the selected one and roboto_light otherwise, and sets
        // what k.a returns for it as the typeface.
        sortView.setTypeface(k.a(sortView.getContext(), selectedOption == option ? R.font.roboto_medium : R.font.roboto_light));
    }

    @Override
    public final void bind(BaseModel model) {
        CardsSortModel sortModel = (CardsSortModel) model;

        final SortOption sortOption = Preferences.INSTANCE.getCardSort();

        updateSortStyle(sortOption, SortOption.LOCATION, sortByLocation);
        updateSortStyle(sortOption, SortOption.NAME, sortByName);
        updateSortStyle(sortOption, SortOption.CREATED, sortByCreated);
    }

    @OnClick
    public void cardsSortByLocationClicked() {
        onSortSelected(SortOption.LOCATION);
    }

    @OnClick
    public void cardsSortByNameClicked() {
        onSortSelected(SortOption.NAME);
    }

    @OnClick
    public void cardsSortByCreatedClicked() {
        onSortSelected(SortOption.CREATED);
    }

    public final void onSortSelected(SortOption sortOption) {
        // Saved before restyling and before the callback, so code run by clickListener reads the
        // new value.
        Preferences.INSTANCE.setCardSort(sortOption);

        updateSortStyle(sortOption, SortOption.LOCATION, sortByLocation);
        updateSortStyle(sortOption, SortOption.NAME, sortByName);
        updateSortStyle(sortOption, SortOption.CREATED, sortByCreated);

        if (clickListener != null) {
            // The row view is passed rather than the tapped label; the choice itself is in
            // Preferences.
            clickListener.onClick(itemView);
        }
    }
}
