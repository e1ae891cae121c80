package listeners

import android.view.View

/** A click listener the message rows subclass. */
abstract class BaseClickListener : View.OnClickListener
