package app.logout

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet dialog for sheets shown over the whole screen; ExpandBottomSheetListener expands it
 * to full height when it shows.
 */
class FullScreenBottomSheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme)
