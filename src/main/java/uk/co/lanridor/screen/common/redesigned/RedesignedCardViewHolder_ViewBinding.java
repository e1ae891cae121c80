/*
 * Finds the five card-row views by id in the inflated view and stores them in the holder's
 * package-visible fields, then nulls them on unbind. Each lookup passes a field description
 * together with the id to the lookup helper. Unbinding clears target first, so a second unbind
 * call finds it null and throws IllegalStateException.
 */
package uk.co.lanridor.screen.common.redesigned;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binding.ViewUtils;

import butterknife.Unbinder;

import uk.co.lanridor.R;

public class RedesignedCardViewHolder_ViewBinding implements Unbinder {
    public RedesignedCardViewHolder target;

    public RedesignedCardViewHolder_ViewBinding(RedesignedCardViewHolder target, View view) {
        this.target = target;
        // The title uses the typed lookup; the other views are found and then cast in two steps
        // with the same id and description.
        target.titleView = (TextView) ViewUtils.findRequiredViewAsType(view, R.id.title, "field 'titleView'", TextView.class);
        target.subtitleView = (TextView) ViewUtils.castView(ViewUtils.findRequiredView(view, R.id.subtitle, "field 'subtitleView'"), R.id.subtitle, "field 'subtitleView'", TextView.class);
        target.dobView = (TextView) ViewUtils.castView(ViewUtils.findRequiredView(view, R.id.patientDob, "field 'dobView'"), R.id.patientDob, "field 'dobView'", TextView.class);
        target.organisationIdView = (TextView) ViewUtils.castView(ViewUtils.findRequiredView(view, R.id.patientOrganisationId, "field 'organisationIdView'"), R.id.patientOrganisationId, "field 'organisationIdView'", TextView.class);
        target.tasksRecyclerView = (RecyclerView) ViewUtils.castView(ViewUtils.findRequiredView(view, R.id.tasksRecyclerView, "field 'tasksRecyclerView'"), R.id.tasksRecyclerView, "field 'tasksRecyclerView'", RecyclerView.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        RedesignedCardViewHolder redesignedCardViewHolder = this.target;
        // A null target means unbind already ran.
        if (redesignedCardViewHolder != null) {
            this.target = null;
            redesignedCardViewHolder.titleView = null;
            redesignedCardViewHolder.subtitleView = null;
            redesignedCardViewHolder.dobView = null;
            redesignedCardViewHolder.organisationIdView = null;
            redesignedCardViewHolder.tasksRecyclerView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
