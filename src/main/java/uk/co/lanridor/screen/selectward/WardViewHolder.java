/*
 * Shows one ward in an element_simple row, with a WardSelectListener registered as the holder's
 * click listener.
 */
package uk.co.lanridor.screen.selectward;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import app.ui.base.ItemViewHolder;

import com.ixtalia.api.common.model.ward.WardModel;
import com.ixtalia.domain.common.BaseModel;

import uk.co.lanridor.R;

class WardViewHolder extends ItemViewHolder {
    /**
     * Looked up once per holder when it is constructed, so bind does no resource lookup.
     */
    public final String noneText;
    @BindView(R.id.label)
    TextView label;

    public WardViewHolder(ViewGroup viewGroup, WardSelectListener wardSelectListener) {
        super(viewGroup, R.layout.element_simple, wardSelectListener);
        this.noneText = viewGroup.getResources().getString(R.string.select_ward_none);
    }

    @Override
    public final void bind(BaseModel baseModel) {
        WardModel wardModel = (WardModel) baseModel;
        // WardModel.NONE is shown with the localized no-ward text instead of its own name.
        if (wardModel.equals(WardModel.NONE)) {
            this.label.setText(this.noneText);
        } else {
            this.label.setText(wardModel.getName());
        }
    }
}
