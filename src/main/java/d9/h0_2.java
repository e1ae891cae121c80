package d9;

import android.view.GestureDetector;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Renamed name of androidx.recyclerview's ItemTouchHelper, with the state the card screen's attach
 * code reads and resets by name: q the list it is attached to, y its touch listener, p its running
 * recover animations, m its callback, v the overdraw child, s the velocity tracker, x and w the
 * long-press gesture listener and detector, f and g the swipe escape and maximum velocities.
 * Dragging and drawing are the library's own (the list's i(helper) attaches it through the library).
 */
public class h0_2 extends ItemTouchHelper {
    public RecyclerView q;
    public final RecyclerView.OnItemTouchListener y = new RecyclerView.SimpleOnItemTouchListener();
    public final List<d0_2> p = new ArrayList<>();
    public final CallbackHolder m;
    public View v;
    public VelocityTracker s;
    public g0 x;
    public GestureDetector w;
    public float f;
    public float g;

    public h0_2(ItemTouchHelper.Callback callback) {
        super(callback);
        m = new CallbackHolder(callback);
    }

    /** The helper's callback; e clears a row's drag state. */
    public final class CallbackHolder {
        public final ItemTouchHelper.Callback callback;

        CallbackHolder(ItemTouchHelper.Callback callback) {
            this.callback = callback;
        }

        public void e(RecyclerView.ViewHolder viewHolder) {
            callback.clearView(q, viewHolder);
        }
    }
}
