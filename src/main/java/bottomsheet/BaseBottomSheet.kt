package bottomsheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The app's bottom sheet fragments (share link...): Material's BottomSheetDialogFragment. */
open class BaseBottomSheet : BottomSheetDialogFragment()
