package listview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The app's name for a RecyclerView row holder. */
abstract class RecyclerHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
