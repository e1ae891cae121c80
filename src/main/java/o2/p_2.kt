package o2

import androidx.compose.ui.Modifier

/** Renamed name of Compose's Modifier, as the compiled bodies hold it. */
interface p_2 : Modifier
