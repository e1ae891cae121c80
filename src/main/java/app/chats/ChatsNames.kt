package app.chats

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.FirebaseAnalyticsEvents
import app.chat.direct.ChatNavigator
import app.home.conversations.MultiTypeListAdapter
import app.model2.SpecialityDM
import app.settings.ScopeProvider
import com.google.android.material.tabs.TabLayout
import com.ixtalia.preferences.Preferences
import mainthread.MainThreadSchedulers
import uk.co.lanridor.data.model.ui.chat.inbox.DirectConversationModel
import uk.co.lanridor.screen.common.mutenotifications.MuteNotificationsDialog

// The names the chats tab reads, joined to where their holders keep them.

/** Logs a tap under its id and name. */
internal fun FirebaseAnalyticsEvents.logEvent(itemId: String, itemName: String) = logButtonPress(itemId, itemName)

internal fun FirebaseAnalyticsEvents.logButtonTapped(itemId: String, itemName: String) = logButtonPress(itemId, itemName)

/** The preferences object under its Java name. */
internal val Preferences.INSTANCE: Preferences get() = this

internal fun DirectConversationModel.getParticipantBackendId() = participantBackendId

internal val SpecialityDM.name: String get() = speciality

/** A signed-in session: a user backend id is stored. */
internal val ScopeProvider.isActive: Boolean
    get() = Preferences.getUserBackendId().let { it != null && it != Preferences.DEFAULT_ASK_ADVICE_TIMESTAMP }

// The fragment's lazily resolved collaborators, used through their values.
internal val Lazy<Any>.tutorialsDisabled: Boolean get() = (value as ScopeProvider).tutorialsDisabled

internal fun Lazy<Any>.openChatFromModel(model: DirectConversationModel) =
    (value as ChatNavigator).openChatFromModel(model)

internal fun Lazy<Any>.openTeamChat(conversationId: String?, teamId: Long, title: String?, userIds: LongArray?) =
    (value as TeamChatOpener).openTeamChat(conversationId, teamId, title, userIds)

/** The mute dialog's duration listener. */
internal var MuteNotificationsDialog.durationListener: ChatsFragmentCallback?
    get() = muteListener
    set(value) {
        muteListener = value
    }

internal fun MainThreadSchedulers.scheduler() = MainThreadSchedulers.mainThread()

// The pop-up pager and its tabs.
internal fun MultiTypeListAdapter.pageCount(): Int = itemCount

/** Tells the adapter's listener (ChatsFragmentFunction 4) how many pages there are. */
internal fun MultiTypeListAdapter.onPageCountChanged(count: Int) = (source as ChatsFragmentFunction)(count)

/** TabLayout.addOnTabSelectedListener. */
internal fun TabLayout.a(listener: TabLayout.OnTabSelectedListener) = addOnTabSelectedListener(listener)

/** TabLayout.setScrollPosition; the last flag (update the selected tab) is the third's. */
internal fun TabLayout.m(position: Int, offset: Float, updateSelected: Boolean, updateIndicator: Boolean, alsoUpdateSelected: Boolean) =
    setScrollPosition(position, offset, updateSelected && alsoUpdateSelected, updateIndicator)

/** The pager's page change callbacks: a list whose add registers the callback on the pager. */
internal class PageCallbacks(val pager: ViewPager2) {
    val b: ArrayList<Any?> = object : ArrayList<Any?>() {
        override fun add(element: Any?): Boolean {
            pager.registerOnPageChangeCallback(element as ViewPager2.OnPageChangeCallback)
            return super.add(element)
        }
    }
}

internal val ViewPager2.q: PageCallbacks get() = PageCallbacks(this)

internal val Preferences.seenTutorials: Set<app.options.TutorialScreen> get() = getSeenTutorials()

/** The list adapter's full refresh (notifyDataSetChanged). */
internal fun app.ui.base.ItemAdapter.d() = notifyDataSetChanged()

internal fun app.ui.base.ItemAdapter.notifyChanged() = notifyDataSetChanged()

/** LiveData.observe, under the name the chats tab calls. */
internal fun <T> androidx.lifecycle.LiveData<T>.e(owner: androidx.lifecycle.LifecycleOwner, observer: androidx.lifecycle.Observer<in T>) =
    observe(owner, observer)

internal val RecyclerView.Adapter<*>.observable: recycler.AdapterObservable get() = recycler.AdapterObservable(this)

internal var DirectConversationModel.starred: Boolean
    get() = isStarred
    set(value) {
        isStarred = value
    }

internal fun uk.co.lanridor.data.model.ui.PopUpModel.setOnNoButtonClickListener(listener: functions.Factory) {
    onNoButtonClickListener = listener
}

internal fun uk.co.lanridor.data.model.ui.PopUpModel.setOnYesButtonClickListener(listener: functions.Factory) {
    onYesButtonClickListener = listener
}

/** The advice chat screen's intent (AdviceNavigator.createIntent). */
internal fun advicenav.AdviceNavigator.createTelneRixIntent(
    adviceId: Long, mimConversationId: String?, publicTeamId: Long?, requestorId: Long?, requestorName: String?, title: String?,
) = createIntent(adviceId, mimConversationId, publicTeamId, requestorId, requestorName, title)
