/*
 * Row holder that inflates element_empty_card and, on each bind, puts a click handler built from
 * this holder on the title view. The CardCallback is wrapped for the base class and also kept in a
 * public field.
 */
package uk.co.lanridor.screen.cards.fragment;

import app.camera.callbacks.ClickHandler;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import app.ui.base.ItemViewHolder;

import com.ixtalia.domain.common.BaseModel;

import core.CallbackWrapper;

import cards.CardCallback;

import uk.co.lanridor.R;
import uk.co.lanridor.data.model.ui.EmptyCardModel;

public class EmptyCardViewHolder extends ItemViewHolder {

    public static final int DEFAULT_PARAM = 0;

    @BindView(R.id.title)
    TextView titleView;

    public final CardCallback callback;

    public EmptyCardViewHolder(ViewGroup parent,
                               CardCallback callback) {
        super(parent, R.layout.element_empty_card, new CallbackWrapper(14, callback));
        this.callback = callback;
    }

    @Override
    public final void bind(BaseModel item) {
        // Any other BaseModel subtype fails here with ClassCastException.
        EmptyCardModel model = (EmptyCardModel) item;
        titleView.setOnClickListener(new ClickHandler(8, this));
    }
}
