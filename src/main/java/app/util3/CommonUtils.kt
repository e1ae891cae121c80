package app.util3

import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope
import uk.co.lanridor.screen.onboarding.OnboardingActivity

/** Small helpers the screens share: the Koin scope of a component, range and null checks, the onboarding intent. */
object CommonUtils {

    /** The Koin scope of an activity, fragment or application. */
    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun getKoinScope(owner: ComponentCallbacks): Scope = owner.getKoinScope()

    /** Throws when fromIndex..toIndex is not a range inside 0..size. */
    @JvmStatic
    fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
        if (fromIndex < 0 || toIndex > size) {
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
        }
        if (fromIndex > toIndex) {
            throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
        }
    }

    /** The onboarding screen, carrying on the launch extras when there are any. */
    @JvmStatic
    fun createOnboardingIntent(context: Context, extras: Bundle?): Intent {
        val intent = Intent(context, OnboardingActivity::class.java)
        if (extras != null) {
            intent.putExtras(extras)
        }
        return intent
    }

    /** A value a module provides: null is a wiring fault. */
    @JvmStatic
    fun <T> requireProvided(value: T?): T =
        value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")

    /** A value a component hands out: null is a wiring fault. */
    @JvmStatic
    fun <T> requireInstance(value: T?): T =
        value ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")

    @JvmStatic
    fun <T> toImmutableList(items: Iterable<T>): ImmutableList<T> = items.toImmutableList()

    /** Notes that the app was woken without a screen (a push token arrived in the background). */
    @JvmStatic
    fun logHeadlessInfo() {
        Log.i("CommonUtils", "Push token received while the app runs headless")
    }
}
