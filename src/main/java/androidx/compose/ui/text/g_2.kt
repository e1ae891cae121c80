package androidx.compose.ui.text

/** The value type DispatchFunction0 kind 3 checks its target against and hands back unchanged. */
interface g_2
