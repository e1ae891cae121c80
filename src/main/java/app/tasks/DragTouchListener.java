package app.tasks;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import uk.co.lanridor.screen.carddetails.recyclerview.CardDetailsTaskViewHolder;

/**
 * A task row's drag handle: touching it starts dragging the row (kind 0, CardDetailsTaskViewHolder
 * hands itself to its CompleteTaskListener's startTaskDrag).
 */
public final class DragTouchListener implements View.OnTouchListener {
    public final int kind;
    public final CardDetailsTaskViewHolder holder;

    public DragTouchListener(int kind, CardDetailsTaskViewHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && holder.presenter != null) {
            holder.presenter.startTaskDrag(holder);
        }
        return false;
    }
}
