/*
 * Shows one task as a checkbox and a line of text. bind sets the checked state, dims and disables
 * both views when the task is not editable, and attaches new listeners for the current item.
 * TaskCheckedListener reads lockCheckbox, taskCheckbox and checkChangeHandler back from this
 * holder when the box is toggled.
 */
package uk.co.lanridor.screen.common;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import app.chat.CardTaskListener;
import app.support2.AppUtils;
import app.ui.base.ItemViewHolder;
import app.ui.listeners2.ClickActionListener;

import butterknife.BindView;

import com.ixtalia.api.common.model.task.TaskModel;
import com.ixtalia.domain.common.BaseModel;

import uk.co.lanridor.R;

public class TaskViewHolder extends ItemViewHolder
{

    @BindView(R.id.taskCheckbox)
    CheckBox taskCheckbox;
    @BindView(R.id.contentTextView)
    TextView contentTextView;

    public final CardTaskListener checkChangeHandler;
    public final CardTaskListener contentClickHandler;
    /**
     * Defaults to false. When true, a toggle makes the checkbox unclickable until the next bind.
     */
    public boolean lockCheckbox;

    public TaskViewHolder(ViewGroup parent, CardTaskListener checkChangeHandler, CardTaskListener contentClickHandler)
    {
        // No click handler goes to the base class, so taps are handled only by the listeners that
        // bind attaches to each view.
        super(parent, R.layout.element_task, null);

        this.checkChangeHandler = checkChangeHandler;
        this.contentClickHandler = contentClickHandler;
    }

    @Override
    public final void bind(BaseModel model)
    {
        TaskModel item = (TaskModel) model;
        boolean isItemCompleted = item.isCompleted();

        // The checked state is set before this item's listener is attached, so the listener from an
        // earlier bind is removed first.
        taskCheckbox.setOnCheckedChangeListener(null);
        taskCheckbox.setChecked(isItemCompleted);


        // A recycled holder may still have the checkbox made unclickable by a lock from its
        // previous task, so clickability is restored on every bind.
        taskCheckbox.setClickable(true);

        String content = item.getContent();

        contentTextView.setText(content);

        boolean isEditable = item.isEditable();
        // A task that is not editable gets a dimmed, disabled checkbox and disabled text; an
        // editable one gets all three undone, which clears the state left by the previous item.
        AppUtils.setDimmed(taskCheckbox, !isEditable);
        taskCheckbox.setEnabled(isEditable);
        contentTextView.setEnabled(isEditable);

        // With no handler, the listener stays null from the reset above, so toggles report
        // nothing.
        if(checkChangeHandler != null)
        {
            taskCheckbox.setOnCheckedChangeListener(new TaskCheckedListener(this, item));
        }

        if(contentClickHandler != null)
        {
            // Each bind replaces the text's listener with one that captures the current item, so a
            // tap never reports the previous task.
            contentTextView.setOnClickListener(new ClickActionListener(15, this, item));
        }

    }

}
