/*
 * Binds the sort row: for each label, in location, name, created order, it finds the view by id,
 * stores it typed into the holder, keeps the raw view and attaches a SortClickListener with the
 * holder and index 0, 1 or 2. unbind clears the holder's fields, detaches all three click
 * listeners and drops the kept views; a second unbind throws IllegalStateException.
 */
package uk.co.lanridor.screen.cards;

import android.view.View;
import android.widget.TextView;

import app.cards.SortClickListener;

import butterknife.Unbinder;

import pa.b_2;

import uk.co.lanridor.R;

public class CardSortViewHolder_ViewBinding implements Unbinder {
    public CardSortViewHolder target;

    public View locationView;
    public View nameView;
    public View createdView;

    public CardSortViewHolder_ViewBinding(CardSortViewHolder target, View source) {
        this.target = target;

        View view;
        view = b_2.b(source, R.id.sortByLocation, "field 'sortByLocation' and method 'cardsSortByLocationClicked'");
        target.sortByLocation = b_2.a(view, R.id.sortByLocation, "field 'sortByLocation'", TextView.class);
        // The raw view is kept so unbind can remove its click listener.
        locationView = view;
        view.setOnClickListener(new SortClickListener(target, 0));
        view = b_2.b(source, R.id.sortByName, "field 'sortByName' and method 'cardsSortByNameClicked'");
        target.sortByName = b_2.a(view, R.id.sortByName, "field 'sortByName'", TextView.class);
        nameView = view;
        view.setOnClickListener(new SortClickListener(target, 1));
        view = b_2.b(source, R.id.sortByCreated, "field 'sortByCreated' and method 'cardsSortByCreatedClicked'");
        target.sortByCreated = b_2.a(view, R.id.sortByCreated, "field 'sortByCreated'", TextView.class);
        createdView = view;
        view.setOnClickListener(new SortClickListener(target, 2));
    }

    @Override
    public final void unbind() {
        CardSortViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sortByLocation = null;
        target.sortByName = null;
        target.sortByCreated = null;

        // Detaching stops the labels from keeping the holder reachable through their listeners
        // after unbind.
        locationView.setOnClickListener(null);
        locationView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        createdView.setOnClickListener(null);
        createdView = null;
    }
}
