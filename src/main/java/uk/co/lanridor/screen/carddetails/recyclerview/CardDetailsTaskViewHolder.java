/*
 * Shows one task row: a checkbox, an editable content field, a line naming who completed the task
 * and when, and a drag handle. bind first detaches the text watcher and checkbox listener, then
 * sets values for the new TaskModel, then attaches fresh listeners, so recycled rows do not report
 * programmatic changes against the old or new task. TaskKeyListener and TaskCheckedListener read
 * this holder's editListener, taskChangeListener and contentEditText fields.
 */
package uk.co.lanridor.screen.carddetails.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.support2.AppUtils;

import app.tasks.DragTouchListener;
import app.tasks.TaskEditListener;

import app.ui.base.ItemChangeListener;
import app.ui.base.ItemViewHolder;

import app.ui.listeners.TextChangeListener;

import butterknife.BindView;

import com.ixtalia.api.common.model.task.TaskModel;
import com.ixtalia.domain.common.BaseModel;
import com.ixtalia.utils.common.Formatter;

import java.util.Date;

import uk.co.lanridor.R;
import uk.co.lanridor.screen.carddetails.CompleteTaskListener;
import uk.co.lanridor.screen.carddetails.TaskActions;
import uk.co.lanridor.widget.DebouncingCheckBox;

public class CardDetailsTaskViewHolder extends ItemViewHolder {

    @BindView(R.id.contentField)
    EditText contentEditText;
    @BindView(R.id.completionDataTextView)
    TextView completionDataTextView;
    @BindView(R.id.dragButton)
    ImageView dragButton;
    @BindView(R.id.taskCheckbox)
    DebouncingCheckBox taskCheckbox;

    public final CompleteTaskListener presenter;
    public final ItemChangeListener taskChangeListener;
    public final TaskEditListener editListener;
    /**
     * False only while bind sets the content text, true otherwise.
     */
    public boolean suppressTextWatcher = true;

    public static final int DEFAULT_STATE = 0;

    public final int editableTextColor;
    public final int readOnlyTextColor;

    public final TextChangeListener textWatcher;

    public CardDetailsTaskViewHolder(ViewGroup parent, ItemChangeListener taskChangeListener,
            CompleteTaskListener presenter, TaskActions editListener) {
        super(parent, R.layout.element_card_details_task, null);

        this.taskChangeListener = taskChangeListener;
        this.presenter = presenter;
        this.editListener = editListener;

        // contentEditText is touched here, so the views must already be bound by the time super
        // returns.
        final Context context = parent.getContext();
        editableTextColor = context.getColor(R.color.ixtalia_text_primary);
        readOnlyTextColor = context.getColor(R.color.ixtalia_text_primary);
        // These two calls let long task text wrap over any number of lines instead of scrolling
        // sideways.
        contentEditText.setHorizontallyScrolling(false);
        contentEditText.setMaxLines(Integer.MAX_VALUE);

        textWatcher = new TextChangeListener(1, this);
    }

    @Override
    public final void bind(BaseModel model) {
        TaskModel taskModel = (TaskModel) model;

        contentEditText.removeTextChangedListener(textWatcher);

        // Cleared before setChecked so a recycled row's old listener does not report the new value
        // against its previous task.
        taskCheckbox.setOnCheckedChangeListener(null);
        taskCheckbox.setChecked(taskModel.isCompleted());
        taskCheckbox.setEnabled(taskModel.isEditable());
        AppUtils.setDimmed(taskCheckbox, !taskModel.isEditable());

        suppressTextWatcher = false;

        contentEditText.setText(taskModel.getContent());
        // Example: a completed but editable task gets a disabled field yet an enabled checkbox, so
        // it can still be unchecked.
        contentEditText.setEnabled(taskModel.isEditable() && !taskModel.isCompleted());
        contentEditText.setTextColor(taskModel.isEditable() ? editableTextColor : readOnlyTextColor);

        if (!taskModel.isCompleted()) {
            contentEditText.setOnKeyListener(new TaskKeyListener(this, taskModel));
            contentEditText.setHint(R.string.card_details_task_hint);

            // The watcher is added only for uncompleted tasks with an edit listener, and after
            // setText, so loading text never fires it.
            if (editListener != null) {
                contentEditText.addTextChangedListener(textWatcher);
            }
        }

        // TaskCheckedListener calls taskChangeListener without a null check, so it is installed
        // only when one exists.
        if (taskChangeListener != null) {
            taskCheckbox.setOnCheckedChangeListener(new TaskCheckedListener(this, taskModel));
        }

        suppressTextWatcher = true;

        // display 'completed' text
        if (taskModel.getCompletedBy() != null
                && taskModel.getModifiedAt() != null
                && taskModel.isCompleted()
                && taskModel.getCompletedAt() != null) {
            // All four conditions must hold; completedAt is passed to new Date as epoch
            // milliseconds, and the line reads as the display name, a comma, then the formatted
            // date.
            String tasksCompleted = Formatter.INSTANCE.formatTaskCompletionDate(new Date(taskModel.getCompletedAt()));
            completionDataTextView.setText(taskModel.getCompletedBy().getDisplayName() + ", " + tasksCompleted);
            completionDataTextView.setVisibility(View.VISIBLE);
        } else {
            completionDataTextView.setVisibility(View.GONE);
        }

        // The handle shows only for editable, uncompleted tasks; the touch listener is set for
        // every uncompleted task, visible or not.
        dragButton.setVisibility((taskModel.isEditable() && !taskModel.isCompleted()) ? View.VISIBLE : View.GONE);
        if (!taskModel.isCompleted()) {
            dragButton.setOnTouchListener(new DragTouchListener(DEFAULT_STATE, this));
        }
    }
}
