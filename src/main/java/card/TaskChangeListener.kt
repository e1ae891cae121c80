package card

import android.view.View
import com.ixtalia.domain.common.BaseModel

/**
 * What a task row reports: its checkbox changed (TaskCheckedListener passes no old item), or its
 * text was clicked.
 */
interface TaskChangeListener {
    fun onItemChanged(oldItem: BaseModel?, newItem: BaseModel, changed: Boolean)

    fun onClick(view: View?, model: BaseModel)
}
