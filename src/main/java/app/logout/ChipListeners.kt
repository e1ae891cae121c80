package app.logout

import android.widget.CompoundButton
import com.google.android.material.chip.Chip

/** The chip's own checked-change listener, which Chip keeps private (null when none is set). */
val Chip.onCheckedChangeListener: CompoundButton.OnCheckedChangeListener?
    get() {
        val field = Chip::class.java.getDeclaredField("onCheckedChangeListener")
        field.isAccessible = true
        return field.get(this) as CompoundButton.OnCheckedChangeListener?
    }
