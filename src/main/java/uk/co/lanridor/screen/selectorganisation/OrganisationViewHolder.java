/*
 * Displays one hospital row, showing the hospital's name in the label view that the generated
 * binding fills in.
 */
package uk.co.lanridor.screen.selectorganisation;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import app.ui.base.ItemClickListener;
import app.ui.base.ItemViewHolder;

import com.ixtalia.domain.common.BaseModel;

import uk.co.lanridor.data.model.ui.HospitalModel;

class OrganisationViewHolder extends ItemViewHolder {

    @BindView(uk.co.lanridor.R.id.label)
    TextView label;

    @Override
    public final void bind(final BaseModel item) {
        // Every item reaching this holder must be a HospitalModel; any other BaseModel makes the
        // cast throw ClassCastException.
        HospitalModel hospital = (HospitalModel) item;
        label.setText(hospital.getName());
    }

    public OrganisationViewHolder(ViewGroup parent, int layout, final ItemClickListener listener) {
        super(parent, layout, listener);
    }

}
