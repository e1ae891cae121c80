/*
 * Binds one task into a row made of a checkbox and a content text. Each bind removes the old
 * checked listener before calling setChecked, so the programmatic change does not report the
 * previous task's state. It then installs a TaskCheckedListener for the new task. Tasks that are
 * not editable are dimmed and disabled. TaskCheckedListener reads checkboxLocked.
 */
package uk.co.lanridor.screen.common.redesigned;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import app.support2.AppUtils;
import app.ui.base.ItemViewHolder;
import app.ui.listeners2.ClickActionListener;

import butterknife.BindView;

import card.TaskChangeListener;

import com.ixtalia.api.common.model.task.TaskModel;
import com.ixtalia.domain.common.BaseModel;

import uk.co.lanridor.R;

public class RedesignedTaskViewHolder extends ItemViewHolder {
    public final TaskChangeListener checkedListener;
    public final TaskChangeListener clickListener;

    /**
     * When true, the first checkbox change makes it unclickable; each bind makes it clickable
     * again.
     */
    public boolean checkboxLocked;

    @BindView(R.id.taskCheckbox)
    CheckBox taskCheckbox;
    @BindView(R.id.contentTextView)
    TextView contentTextView;

    public RedesignedTaskViewHolder(ViewGroup parent, TaskChangeListener checkedListener, TaskChangeListener clickListener) {
        super(parent, R.layout.element_task_redesigned, null);
        this.checkedListener = checkedListener;
        this.clickListener = clickListener;
    }

    @Override
    public final void bind(BaseModel baseModel) {
        TaskModel taskModel = (TaskModel) baseModel;
        taskCheckbox.setOnCheckedChangeListener(null);
        taskCheckbox.setChecked(taskModel.isCompleted());
        // Restores clickability that a locked listener may have removed on a recycled row.
        taskCheckbox.setClickable(true);
        contentTextView.setText(taskModel.getContent());
        AppUtils.setDimmed(taskCheckbox, !taskModel.isEditable());
        taskCheckbox.setEnabled(taskModel.isEditable());
        contentTextView.setEnabled(taskModel.isEditable());
        TaskChangeListener taskChangeListener = this.checkedListener;
        // A TaskCheckedListener calls checkedListener directly, so it is installed only when that
        // listener is non-null.
        if (taskChangeListener != null)
            taskCheckbox.setOnCheckedChangeListener(new TaskCheckedListener(this, taskModel));
        if (this.clickListener != null)
            contentTextView.setOnClickListener(new ClickActionListener(2, this, taskModel));
    }
}
