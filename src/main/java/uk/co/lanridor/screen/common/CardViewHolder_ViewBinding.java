/*
 * Fills the five view fields of a CardViewHolder by id from its row view and sets them back to
 * null on unbind. The row must contain all five ids, and unbind succeeds only once for each
 * binding object.
 */
package uk.co.lanridor.screen.common;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.ViewUtils;

import uk.co.lanridor.R;

public class CardViewHolder_ViewBinding implements Unbinder {

    public CardViewHolder target;

    public CardViewHolder_ViewBinding(CardViewHolder source, View sourceView) {

        target = source;

        // The title lookup finds and types the view in one call, while the others find it first
        // and then cast it; each way yields a view of the stated class or fails for that field.
        target.titleView = (TextView) ViewUtils.findRequiredViewAsType(sourceView, R.id.title, "field 'titleView'", TextView.class);
        target.subtitleView = (TextView) ViewUtils.castView(ViewUtils.findRequiredView(sourceView, R.id.subtitle, "field 'subtitleView'"), R.id.subtitle, "field 'subtitleView'", TextView.class);
        target.dobView = (TextView) ViewUtils.castView(ViewUtils.findRequiredView(sourceView, R.id.patientDob, "field 'dobView'"), R.id.patientDob, "field 'dobView'", TextView.class);
        target.organisationIdView = (TextView) ViewUtils.castView(ViewUtils.findRequiredView(sourceView, R.id.patientOrganisationId, "field 'organisationIdView'"), R.id.patientOrganisationId, "field 'organisationIdView'", TextView.class);
        // Casting to RecyclerView accepts any subclass placed under this id, for example
        // UntouchableRecyclerView.
        target.tasksRecyclerView = (RecyclerView) ViewUtils.castView(ViewUtils.findRequiredView(sourceView, R.id.tasksRecyclerView, "field 'tasksRecyclerView'"), R.id.tasksRecyclerView, "field 'tasksRecyclerView'", RecyclerView.class);

    }

    @Override
    public final void unbind()
    {
        CardViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The reference is cleared first, so a repeated unbind hits the null check and throws
        // IllegalStateException.
        this.target = null;

        // After this the holder no longer refers to any of the row's views.
        target.titleView = null;
        target.subtitleView = null;
        target.dobView = null;
        target.organisationIdView = null;
        target.tasksRecyclerView = null;

    }

}
