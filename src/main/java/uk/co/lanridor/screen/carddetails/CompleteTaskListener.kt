/*
 * Forwards row events from the task list to the presenter: checking a task's box completes it,
 * unchecking does nothing here, and a drag started on a row goes to the view's
 * uncompletedTouchHelper.
 */
package uk.co.lanridor.screen.carddetails

import app.ui.base.ItemChangeListener
import androidx.recyclerview.widget.RecyclerView
import com.ixtalia.api.common.model.card.CardModel
import com.ixtalia.api.common.model.task.TaskModel
import com.ixtalia.domain.common.BaseModel

class CompleteTaskListener(val screen: CardDetailsTaskFactory) : ItemChangeListener {
    override fun onItemChanged(baseCard: BaseModel, baseTask: BaseModel, isChecked: Boolean) {
        val card = baseCard as CardModel
        val task = baseTask as TaskModel

        if (isChecked) {
            screen.view.presenter().completeTask(task)
        }
    }

    fun startTaskDrag(viewHolder: RecyclerView.ViewHolder) {
        screen.view.uncompletedTouchHelper.startDrag(viewHolder)
    }
}
