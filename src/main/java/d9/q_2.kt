package d9

/** Renamed name of androidx.recyclerview's DiffUtil.DiffResult. */
typealias q_2 = androidx.recyclerview.widget.DiffUtil.DiffResult
