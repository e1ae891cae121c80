/*
 * Two-value enum, MAIN or SUB; @Keep stops code shrinking from removing or renaming it.
 */
package uk.co.lanridor.screen.onboarding.model

import androidx.annotation.Keep

@Keep
enum class SpecialityType {
    MAIN,
    SUB
}
