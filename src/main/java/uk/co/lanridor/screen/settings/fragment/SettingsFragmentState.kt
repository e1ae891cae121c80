package uk.co.lanridor.screen.settings.fragment

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import app.analytics.FirebaseAnalyticsEvents
import app.options.ImageQuality
import app.options.OrderBy
import app.presenter.ActionObserver
import app.settings.ActivityWhatsNewBinding
import app.settings2.SettingsCleanupTask
import bottomsheet.BottomSheetMenu
import chat.view.ChatAction
import com.ixtalia.preferences.Preferences
import injection.ComponentRegistry
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import uk.co.lanridor.R
import uk.co.lanridor.usecase.login.LogoutUseCase
import uk.co.lanridor.usecase.mim.ChatLogoutUseCase

/** The settings screen's state, as its click listeners and the sign-out observer read it: the activity it is shown in. */
class SettingsFragmentState(@JvmField val activity: SettingsActivity) {

    private val viewModel = SettingsViewModel(this, ComponentRegistry.get(FirebaseAnalyticsEvents::class.java), Preferences)

    fun viewModel(): SettingsViewModel = viewModel

    /** How the chats list is sorted: by name or by creation. */
    val sortMessagesBottomSheetMenu = BottomSheetMenu(
        R.string.settings_chat_sort,
        listOf(
            ChatAction(R.string.settings_sort_name, { Preferences.setHomeSort(OrderBy.NAME) }, null),
            ChatAction(R.string.settings_sort_created, { Preferences.setHomeSort(OrderBy.CREATED) }, null),
        ),
        true
    )

    /** The size photos are sent at. */
    val imageQualityBottomSheetMenu = BottomSheetMenu(
        R.string.settings_image_quality,
        listOf(
            ChatAction(R.string.settings_image_quality_high, { Preferences.setImageQuality(ImageQuality.HIGH) }, null),
            ChatAction(R.string.settings_image_quality_good, { Preferences.setImageQuality(ImageQuality.GOOD) }, null),
            ChatAction(R.string.settings_image_quality_low, { Preferences.setImageQuality(ImageQuality.LOW) }, null),
        ),
        true
    )

    /** The app's system settings (notifications, permissions). */
    fun onSettingClicked() {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }

    /**
     * Signs out (the sign-out dialog's positive button): the backend and the chat server, then
     * the cleanup steps; ActionObserver then restarts the app, or shows the error.
     */
    fun logout() {
        val binding = ActivityWhatsNewBinding(this)
        activity.viewBinding.inner.title.visibility = View.VISIBLE
        ComponentRegistry.get(LogoutUseCase::class.java).run()
            .andThen(ComponentRegistry.get(ChatLogoutUseCase::class.java).run())
            .andThen(Completable.fromRunnable(SettingsCleanupTask(binding, 1)))
            .andThen(Completable.fromRunnable(SettingsCleanupTask(binding, 2)))
            .andThen(Completable.fromRunnable(SettingsCleanupTask(binding, 3)))
            .andThen(Completable.fromRunnable(SettingsCleanupTask(binding, 4)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ActionObserver(4, binding))
    }
}
