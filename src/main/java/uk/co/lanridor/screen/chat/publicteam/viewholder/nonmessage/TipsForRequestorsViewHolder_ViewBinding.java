/*
 * Fills the three view fields of a TipsForRequestorsViewHolder by id from its row view and clears
 * them again. The constructor does every lookup, and unbind reverses it and may succeed only once
 * per binding object.
 */
package uk.co.lanridor.screen.chat.publicteam.viewholder.nonmessage;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewUtils;

import uk.co.lanridor.R;

public class TipsForRequestorsViewHolder_ViewBinding implements Unbinder
{
    public TipsForRequestorsViewHolder target;

    public TipsForRequestorsViewHolder_ViewBinding(TipsForRequestorsViewHolder target, View source)
    {
        this.target = target;

        // Each lookup needs its id to be present in source, and the quoted text names the field
        // being filled; container is typed in one call, while the other two are found first and
        // then cast to TextView.
        target.container = ViewUtils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
        target.nameView = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.name, "field 'nameView'"), R.id.name, "field 'nameView'", TextView.class);
        target.messageView = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.message, "field 'messageView'"), R.id.message, "field 'messageView'", TextView.class);
    }

    @Override
    public final void unbind()
    {
        TipsForRequestorsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The reference is cleared before the fields, so a second unbind reaches the null check
        // above and throws instead of running again.
        this.target = null;

        target.container = null;
        target.nameView = null;
        target.messageView = null;
    }
}
