// Renamed name of androidx.recyclerview's RecyclerView.ViewHolder.
package d9

typealias z1_2 = androidx.recyclerview.widget.RecyclerView.ViewHolder
