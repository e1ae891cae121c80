/*
 * Binds task rows for a card's details list: each bind, with or without payloads, runs the base
 * bind and then bindTaskView. bindTaskView casts the holder to CardDetailsTaskViewHolder, hides
 * its drag handle when the list holds one model or none, and focuses the row whose position equals
 * focusPosition with the caret at the end. A holder of another type raises ClassCastException,
 * which goes to the reporter if one is set instead of crashing the bind.
 */
package uk.co.lanridor.screen.carddetails.recyclerview;

import android.view.View;

import app.log.Logger2;

import app.ui.base.ItemAdapter;
import app.ui.base.ItemBinder;
import app.ui.base.ItemViewHolder;

import extras.IntentExtras;

import app.dispatch3.j;

import listview.RecyclerHolder;

import app.log.a_2;

import hg.p_2;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CardDetailsTaskAdapter extends ItemAdapter {

    /**
     * Starts at 0 by Java default, so row 0 takes focus on bind until a caller sets another
     * position.
     */
    public int focusPosition;

    /** The presenter and observers set the focus row under this name. */
    public int getFocusedPosition() {
        return focusPosition;
    }

    public void setFocusedPosition(int position) {
        focusPosition = position;
    }

    public CardDetailsTaskAdapter(ItemBinder itemBinder, List elements) {
        super(itemBinder, elements);
    }

    @Override
    public final void onBindViewHolder(final RecyclerHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public final void onBindViewHolderWithPayloads(RecyclerHolder rawHolder, int position, List payloads) {
        bindItemWithPayloads((ItemViewHolder) rawHolder, position, payloads);
    }

    @Override
    public final void bindItem(ItemViewHolder holder, int position) {
        // bindTaskView runs after the base bind, so a drag handle it hides stays hidden.
        super.bindItem(holder, position);
        bindTaskView(holder, position);
    }

    @Override
    public final void bindItemWithPayloads(ItemViewHolder holder, int position, List payloads) {
        super.bindItemWithPayloads(holder, position, payloads);
        bindTaskView(holder, position);
    }

    public final void bindTaskView(ItemViewHolder rawHolder, int position) {
        try {
            final CardDetailsTaskViewHolder holder = (CardDetailsTaskViewHolder) rawHolder;

            // This only hides the handle: with two or more models it keeps the visibility that the
            // holder's bind gave it.
            boolean isDraggable = models.size() > 1;
            if (!isDraggable) {
                holder.dragButton.setVisibility(View.GONE);
            }

            focusContentIfNeeded(holder, position);

        } catch (ClassCastException e) {
            // report the unexpected holder type
            a_2 reporter = Logger2.reporter;
            // With no reporter set, the exception is dropped silently.
            if (reporter != null) {
                p_2 core = reporter.a.a;
                Map map = Collections.EMPTY_MAP;
                core.o.a.a(new j(core, e));
            }
        }
    }

    public final void focusContentIfNeeded(CardDetailsTaskViewHolder holder, int position) {
        if (focusPosition == position) {
            IntentExtras.focus(holder.contentEditText);
            // Example: content "Buy milk" has length 8, so the caret goes to index 8, after the
            // last character.
            int end = holder.contentEditText.getText().length();
            holder.contentEditText.setSelection(end);
        }
    }
}
