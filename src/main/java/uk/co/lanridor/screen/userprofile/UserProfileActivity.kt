/*
 * Shows one user's profile screen, chosen by the "user_id" extra that createIntent writes and the
 * inner view holder reads back. onCreate inflates the layout and then builds UserProfileView,
 * which binds the views, wires the presenter to its use cases and handles the click actions. The
 * presenter and the availability receiver are started in onResume and stopped in onPause, so both
 * stay active only while the screen is in the foreground. A flag on the presenter, set from a
 * returning result, decides whether finishing reports RESULT_OK to the caller.
 */
package uk.co.lanridor.screen.userprofile

import uk.co.lanridor.common.error.showWarning
import uk.co.lanridor.common.error.showError
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.Group
import availability.AvailabilityReceiver
import app.chat.ui.BaseActivity
import state.StateHolder
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.ixtalia.preferences.Preferences
import com.squareup.picasso.d0_2
import extras.IntentExtras
import identity.ChatIdentityProvider
import injection.ComponentRegistry
import logging.Logger
import app.chat.direct.ChatNavigator
import org.koin.core.qualifier.StringQualifier
import com.ixtalia.search.data.remote.RepositoryProvider
import wq.IoSchedulers
import io.reactivex.android.schedulers.AndroidSchedulers as MainThreadSchedulers
import app.ui3.StringResources as SessionTracker
import app.support2.AppUtils as ViewUtils
import uk.co.lanridor.LanriDor
import uk.co.lanridor.R
import uk.co.lanridor.common.error.ErrorHelper
import uk.co.lanridor.data.model.ui.Availability
import uk.co.lanridor.usecase.mim.GetExistingConversationUseCase
import uk.co.lanridor.usecase.users.GetUsersStatusesUseCase
import uk.co.lanridor.usecase.users.IsUserADoctorUseCase
import uk.co.lanridor.usecase.users.LoadTeamsUseCase
import uk.co.lanridor.usecase.users.LoadUserUseCase
import app.ui3.ChatViewHolderUtils
import java.util.Collections

class UserProfileActivity : BaseActivity() {

    /**
     * Built when the activity object is constructed, before onCreate. It is registered in onResume
     * and unregistered in onPause, so the two calls always come in pairs.
     */
    val availabilityBroadcastReceiver = AvailabilityReceiver(
            AvailabilityChangeListener(this)
    )

    /**
     * Fetched from ComponentRegistry once, when the activity is constructed.
     */
    @JvmField
    val sessionTracker: SessionTracker = ComponentRegistry.get(SessionTracker::class.java)
    /**
     * Assigned in onCreate, so every lifecycle method after that can reach it. Touching it before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var userProfileView: UserProfileView

    /**
     * The caller gets RESULT_OK only when organisationUpdated has been set; otherwise the activity
     * finishes with whatever result is already set.
     */
    override fun onBackPressed() {
        val presenter = userProfileView.presenter
        val view = presenter.view
        val organisationUpdated = presenter.organisationUpdated
        val activity = view.activity
        if (organisationUpdated) {
            activity.setResult(RESULT_OK)
        }
        activity.finish()
    }

    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?,
    ) {
        // Check which request we're responding to
        if (requestCode == REQUEST_CODE_SEND_ADVICE &&
                // Make sure the request was successful
                resultCode == RESULT_OK
        ) {
            // The flag is set only when the extra is present and true. A null Intent or a missing
            // extra leaves it as it was, so a later false result never clears it.
            if (data != null && IntentExtras.getBoolean(data.getExtras(), "is_organisation_updated")
            ) {
                userProfileView.presenter.organisationUpdated = true
            }
        }

        // Call the superclass implementation
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before UserProfileView is built, because its initialisers
        // bind views and dereference rootView and toolbar with !!, which would throw on an empty
        // window.
        setContentView(R.layout.activity_user_profile)
        userProfileView = UserProfileView()
    }

    override fun onDestroy() {
        // Releases the ButterKnife bindings before the superclass tears the activity down.
        userProfileView.unbinder.unbind()
        super.onDestroy()
    }

    override fun onPause() {
        // The presenter is stopped before the receiver is removed, which is the reverse of the
        // order in onResume.
        userProfileView.presenter.stop()
        unregisterReceiver(availabilityBroadcastReceiver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        availabilityBroadcastReceiver.register(this)
        userProfileView.presenter.start()
    }

    inner class UserProfileView {

        /**
         * Every bound field is nullable and stays null until ButterKnife.bind runs below; a
         * missing id leaves a view null and makes a later !! throw.
         */
        @BindView(android.R.id.content) @JvmField var rootView: View? = null
        @BindView(R.id.toolbar)
        @SuppressLint("NonConstantResourceId") @JvmField var toolbar: Toolbar? = null
        @BindView(R.id.nameView)
        @SuppressLint("NonConstantResourceId") @JvmField var nameView: TextView? = null
        @BindView(R.id.profile_picture)
        @SuppressLint("NonConstantResourceId") @JvmField var profilePictureView: ImageView? = null
        @BindView(R.id.specialityView)
        @SuppressLint("NonConstantResourceId") @JvmField var specialityView: TextView? = null
        @BindView(R.id.biography_view)
        @SuppressLint("NonConstantResourceId") @JvmField var biographyView: TextView? = null
        @BindView(R.id.biography_see_more)
        @SuppressLint("NonConstantResourceId") @JvmField var biographySeeMoreView: TextView? = null
        @BindView(R.id.notes_view) @JvmField var notesView: TextView? = null

        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.notes_group) @JvmField var notesGroup: Group? = null
        @BindView(R.id.roleView)
        @SuppressLint("NonConstantResourceId") @JvmField var roleView: TextView? = null
        @BindView(R.id.organisationView)
        @SuppressLint("NonConstantResourceId") @JvmField var organisationView: TextView? = null
        @BindView(R.id.emailView)
        @SuppressLint("NonConstantResourceId") @JvmField var emailView: TextView? = null
        @BindView(R.id.interests_title)
        @SuppressLint("NonConstantResourceId") @JvmField var interestsTitleView: TextView? = null

        @BindView(R.id.interests_compose) @JvmField var interestsComposeView: ComposeView? = null

        @BindView(R.id.interests_divider)
        @SuppressLint("NonConstantResourceId") @JvmField var interestsDividerView: View? = null

        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.interests_group) @JvmField var interestsGroup: Group? = null

        @BindView(R.id.affiliations_title) @JvmField var affiliationsTitleView: TextView? = null

        @BindView(R.id.affiliations_compose) @JvmField var affiliationsComposeView: ComposeView? = null

        @BindView(R.id.affiliations_divider)
        @SuppressLint("NonConstantResourceId") @JvmField var affiliationsDividerView: View? = null

        @BindView(R.id.ask_advice_teams_title)
        @SuppressLint("NonConstantResourceId") @JvmField var askAdviceTeamsTitleView: TextView? = null

        @BindView(R.id.ask_advice_teams_compose_list)
        @SuppressLint("NonConstantResourceId") @JvmField var askAdviceTeamsComposeView: ComposeView? = null
        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.emailButton) @JvmField var emailButton: View? = null
        @BindView(R.id.phone_number_section)
        @SuppressLint("NonConstantResourceId") @JvmField var phoneNumberSection: View? = null
        @BindView(R.id.phone_number_view)
        @SuppressLint("NonConstantResourceId") @JvmField var phoneNumberView: TextView? = null

        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.progressBar) @JvmField var progressBar: View? = null

        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.mainContainer) @JvmField var mainContainer: View? = null

        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.directMessageIcon) @JvmField var directMessageIcon: ImageView? = null

        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.callIcon) @JvmField var callIcon: ImageView? = null

        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.availability_status) @JvmField var availabilityStatus: ImageView? = null

        @BindView(R.id.gmc_number_view)
        @SuppressLint("NonConstantResourceId") @JvmField var gmcNumberView: TextView? = null

        @BindView(R.id.gmc_number_group)
        @SuppressLint("NonConstantResourceId") @JvmField var gmcNumberGroup: Group? = null

        val unbinder: Unbinder = ButterKnife.bind(this, this@UserProfileActivity)
        @JvmField
        val errorHelper = ErrorHelper(
                this@UserProfileActivity,
                rootView!!,
                { presenter.retry() }
        )

        @JvmField
        val activity: UserProfileActivity = this@UserProfileActivity
        @JvmField
        val presenter: UserProfilePresenter
        val navigator: ChatNavigator
        val stateHolder: StateHolder
        @JvmField
        val directMessageNavigator: d0_2
        /** Picasso (bound under the "direct" qualifier), which loads the user's avatar. */
        @JvmField
        val picasso: d0_2

        init {
            setSupportActionBar(toolbar)
            // This enables the up arrow, which supplies the navigationIcon that the next statement
            // unwraps with !!. Reordering them would make that !! throw.
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)

            // SRC_ATOP tints only the icon's opaque pixels with the teal colour.
            toolbar!!.navigationIcon!!.setColorFilter(
                    resources.getColor(R.color.ixtalia_teal_A700), PorterDuff.Mode.SRC_ATOP
            )

            setToolbarTitle(resources.getString(R.string.user_profile_title))

            val application = application as LanriDor
            val backendRepositoryComponent = application.backendRepositoryComponent
            val mimRepositoryComponent = application.mimRepositoryComponent
            val sessionComponent = application.sessionComponent
            application.preferencesComponent

            val intent = intent
            // Falls back to -1L when the extra is missing, so the presenter then receives -1 as
            // its user id.
            val userId = IntentExtras.getLong(intent.extras, "user_id", -1L)

            val chatIdentity = ChatIdentityProvider.instance

            val preferences: Preferences = Preferences

            // Each use case gets the same keepSessionUseCase plus the repository it needs. Three
            // of them use the users repository and one uses the MIM repository.
            presenter = UserProfilePresenter(
                    this,
                    userId,
                    sessionComponent.keepSessionUseCase.let {
                        LoadUserUseCase(it, RepositoryProvider.getUsers(it, backendRepositoryComponent))
                    },
                    sessionComponent.keepSessionUseCase.let {
                        GetUsersStatusesUseCase(it, RepositoryProvider.getUsers(it, backendRepositoryComponent))
                    },
                    sessionComponent.keepSessionUseCase.let {
                        GetExistingConversationUseCase(it, RepositoryProvider.getMimRepository(it, mimRepositoryComponent))
                    },
                    preferences,
                    ChatViewHolderUtils(),
                    sessionComponent.keepSessionUseCase.let {
                        LoadTeamsUseCase(it, RepositoryProvider.getUsers(it, backendRepositoryComponent))
                    },
                    IsUserADoctorUseCase(),
                    chatIdentity.chatRouter
            )

            navigator = ChatNavigator(activity, chatIdentity.chatRouter)
            chatIdentity.chatRouter
            stateHolder = StateHolder()
            directMessageNavigator = ComponentRegistry.get(d0_2::class.java, StringQualifier("direct"))
            picasso = directMessageNavigator

            // The listener is added once and then stays attached, so it runs on every later global
            // layout pass of the biography view.
            biographyView!!.viewTreeObserver.addOnGlobalLayoutListener(
                    BiographyLayoutListener(this)
            )
        }

        /**
         * Walks the text by code point instead of by char, so a surrogate pair counts as one
         * character. For "  \t" every code point is whitespace, so blank stays true and view is
         * set to GONE. For " a" the loop stops at 'a', so view is shown. An empty string skips the
         * loop and hides the view. The text is assigned in every case.
         */
        fun setTextOrHide(view: View, textView: TextView, text: String) {
            // The view is hidden when the text is empty or only whitespace
            var blank = true
            var index = 0
            while (index < text.length) {
                val codePoint = text.codePointAt(index)
                if (!Character.isWhitespace(codePoint)) {
                    blank = false
                    break
                }
                index += Character.charCount(codePoint)
            }
            ViewUtils.setVisibleOrGone(view, !blank)
            textView.text = text
        }

        @OnClick(R.id.biography_see_more)
        fun onBiographySeeMoreClicked() {
            // A null ellipsize means the biography is currently expanded. The click collapses it
            // to 5 lines ending in an ellipsis and changes the label to "see more". Otherwise it
            // removes the line limit and changes the label to "see less".
            if (biographyView!!.ellipsize == null) {
                biographySeeMoreView!!.setText(R.string.user_profile_see_more)
                biographyView!!.maxLines = 5
                biographyView!!.ellipsize = TextUtils.TruncateAt.END
            } else {
                biographySeeMoreView!!.setText(R.string.user_profile_see_less)
                biographyView!!.maxLines = Integer.MAX_VALUE
                biographyView!!.ellipsize = null
            }
        }

        @OnClick(R.id.callIcon)
        fun onCallUserClicked() {
            val presenter = this.presenter
            val view = presenter.view
            // An empty number is checked first, so an unreachable user with no number gets the
            // phone-unknown error rather than the unavailable warning.
            if (presenter.user.phoneNumber.isEmpty()) {
                ErrorHelper.showError(
                        "UserProfileActivity",
                        view.rootView,
                        view.activity.getString(R.string.error_phone_unknown)
                )
                return
            }
            if (presenter.user.status != Availability.UNAVAILABLE) {
                val phoneNumber = presenter.user.phoneNumber
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call itself. Any status other than UNAVAILABLE is allowed through.
                view.activity.startActivity(
                        Intent("android.intent.action.DIAL", Uri.fromParts("tel", phoneNumber, null))
                )
                return
            }
            ErrorHelper.showWarning(
                    "UserProfileActivity",
                    view.rootView,
                    view.activity.getString(R.string.error_user_unavailable)
            )
        }

        @OnClick(R.id.directMessageIcon)
        fun onDirectMessageButtonClicked() {
            // The view holder is reached through the outer activity's userProfileView, which here
            // is this same instance.
            val presenter = userProfileView.presenter
            val message = "directMessageButtonClicked: title: ${presenter.title}, userId: ${presenter.userId}"
            val logger = Logger.tree
            logger.tag("UserProfilePresenter")
            logger.log(Log.INFO, null, message)
            // The lookup is for a conversation with just this one user.
            val userIds = Collections.singletonList(presenter.userId)
            val disposables = presenter.disposables
            // The query runs on the IO scheduler and its result is delivered on the main thread,
            // where ExistingConversationObserver handles it.
            val conversation = presenter.getExistingConversationUseCase.run(userIds)
                    .subscribeOn(IoSchedulers.io)
                    .observeOn(MainThreadSchedulers.mainThread())
            val observer = ExistingConversationObserver(presenter)
            conversation.subscribe(observer)
            // The observer is subscribed first and then added to the presenter's disposables, so
            // it is tracked with the presenter's other subscriptions.
            disposables.add(observer)
        }

        @OnClick(R.id.emailButton)
        fun onSendEmailClicked() {
            val presenter = this.presenter
            val view = presenter.view
            // Passed as an array because EXTRA_EMAIL expects a String array of recipients.
            val emails = arrayOf(presenter.user.email)
            val context: Context = view.activity
            val rootView = view.rootView
            val intent = Intent("android.intent.action.SEND")
            intent.data = Uri.parse("mailto:")
            intent.type = "message/rfc822"
            intent.putExtra("android.intent.extra.EMAIL", emails)
            try {
                // The chooser lets the user pick an app. If no activity can handle the intent,
                // startActivity throws ActivityNotFoundException, which is logged and shown as a
                // no-email-client error instead of crashing.
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.contact_send_email)))
            } catch (exception: ActivityNotFoundException) {
                val message = "sendEmail: " + exception.message
                val logger = Logger.tree
                logger.tag("EmailUtils")
                logger.log(Log.ERROR, exception, message)
                ErrorHelper.showError("EmailUtils", rootView, context.getString(R.string.no_email_client))
            }
        }
    }

    companion object {

        const val DEFAULT_FLAGS = 0
        /**
         * Used only to recognise the returning result in onActivityResult.
         */
        private const val REQUEST_CODE_SEND_ADVICE = 1801

        @JvmStatic
        fun createIntent(
                context: Context?,
                userId: Long,
        ): Intent {
            // Only "user_id" is written, under the same key that UserProfileView reads back with a
            // default of -1L.
            val intent = Intent(context, UserProfileActivity::class.java)
            intent.putExtra("user_id", userId)
            return intent
        }
    }
}
