package account.deletion

import androidx.compose.runtime.Composer

/**
 * Compose runtime 1.8's Composer.shouldExecute, which the compiled composable lambdas here call, on
 * the 1.7 runtime in the build: a group runs when its parameters changed or when it cannot be skipped.
 */
internal fun Composer.shouldExecute(parametersChanged: Boolean, flags: Int): Boolean =
    parametersChanged || !skipping
