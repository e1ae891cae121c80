/*
 * Turns exceptions from network and HTTP calls into user-facing feedback: an inline error panel, a
 * snackbar or a dialog. Every entry point first runs handleCommonErrors, which forces a logout
 * with a message for expired sessions and blocked users; only errors it does not consume reach the
 * normal display. The message text comes from getErrorMessageRes, which checks connectivity before
 * looking at the exception type and status code. Status codes are preferably read from the JSON
 * error body via parseErrorResponse, which caches each parsed body per exception in a weak map so
 * that later lookups reuse it.
 */
package uk.co.lanridor.common.error

import app.chat.gson.MimManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import app.conversation.RetryCallback
import app.ui.listeners.DialogDismissListener
import app.logout.LogoutDialogListener
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.ixtalia.preferences.Preferences
import app.dispatch3.j
import com.google.android.material.snackbar.Snackbar
import hg.n_2
import i.f_2
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kd.Logger2
import kk.EventTracker
import auth.AuthCallback
import androidx.core.app.NotificationManagerCompat
import app.dispatch10.DispatchRunnable
import retrofit2.HttpException
import injection.ComponentRegistry
import app.task.TaggedHolder
import components.AppComponent as FieldElement
import app.chat.presenter2.ContextHolder
import app.chat.DispatchingHandler
import uk.co.lanridor.R
import uk.co.lanridor.common.error.exception.KeepSessionException
import uk.co.lanridor.common.error.exception.UserNotAuthenticatedException
import uk.co.lanridor.data.source.backend.ErrorResponse
import uk.co.lanridor.usecase.logout.DeleteAllGalleryImagesFromLocalCacheUseCase
import v9.CleanupAction
import w20.ConfirmCallback
import w20.ErrorSource
import wm.FontScaleInterpolator
import zg.ChatIdentity
import zp.b_2

/**
 * Each instance drives one inline error panel inside the given view. Its views are bound when it
 * is constructed, and callback is told when the user asks to retry a connection-type error.
 */
class ErrorHelper(
    var context: Context?,
    view: View,
    val callback: ConfirmCallback
) {

    @BindView(R.id.errorText)
    lateinit var text: TextView

    @BindView(R.id.actionButton)
    lateinit var actionButton: Button

    @BindView(R.id.supportCentreText)
    lateinit var supportCentreText: TextView

    @BindView(R.id.errorContainer)
    lateinit var container: View

    @BindView(R.id.detailsButton)
    lateinit var detailsButton: View

    /**
     * When set, the action button runs this instead of hiding the panel and calling callback.
     * showError sets it only for HTTP statuses 401, 404 and 422, and clears it in every other
     * case.
     */
    var retryAction: DispatchingHandler? = null

    /**
     * Set on every showError call, even when handleCommonErrors consumes the error, so the details
     * dialog always describes the most recent error.
     */
    private var lastError: Throwable? = null

    /**
     * The binding runs during construction and fills the lateinit view fields above, so every
     * member that touches a view relies on this initializer having run.
     */
    val unbinder = ButterKnife.bind(this, view)

    /** Releases the views and the context (unbind). */
    fun release() = unbind()

    /**
     * Clearing context means every later call that passes it along, such as handleCommonErrors
     * from showError, receives null.
     */
    fun unbind() {
        unbinder.unbind()
        context = null
    }

    @OnClick
    fun retryButton() {
        // The Elvis fallback runs whenever the left side is null, which includes the case where no
        // retryAction is set.
        retryAction?.execute()
            ?: run {
                hideError()
                callback.onRetryClicked()
            }
    }

    @OnClick
    fun detailsButton() {

        val details = StringBuilder()
        // A details request made before any error has been shown still opens the dialog, with a
        // placeholder as the first line.
        details.append(lastError?.toString() ?: "[unknown exception]")

        // The result is null for non-HTTP errors and for bodies that cannot be read or parsed,
        // which produces the "no details" line.
        val errorResponse = parseErrorResponse(lastError)
        when {
            errorResponse == null -> {
                details.append("\n\nNo details from the server (?)")
            }
            else -> {

                errorResponse.internalCode?.let { internalCode ->
                    details.apply {
                        append("\n\nInternal code:\n")
                        append(internalCode)
                    }
                }

                errorResponse.violations?.let { violations ->
                    details.apply {
                        append("\n\nViolations:")
                        // Each violation becomes its own line; for example, an entry email to
                        // "invalid" is printed as " - email: invalid".
                        violations.entries.forEach { violation ->
                            append("\n - ")
                            append(violation.key)
                            append(": ")
                            append(violation.value)
                        }
                    }
                }
            }
        }

        val detailsBuilder = f_2(context, R.style.RedesignedDialogTheme)
            .setTitle("Error details")
        // the dialog message is set directly on the builder's parameters
        detailsBuilder.a.f = details.toString()
        val detailsDialog = detailsBuilder
            .setPositiveButton(R.string.ok, DialogDismissListener(20))
            .create()
        detailsDialog.show()

        // Making the message selectable is best-effort: any failure is logged at priority 5 so the
        // dialog stays open instead of crashing the click.
        try {
            detailsDialog.window!!.decorView.findViewById<TextView>(android.R.id.message)!!.apply {
                setTextIsSelectable(true)
                movementMethod = LinkMovementMethod.getInstance()
            }
        } catch (ex: Exception) {
            val logger = q20.a_2.a
            logger.d("ContentValues")
            logger.b(5, null, "detailsButton: unable to make textview selectable")
        }
    }

    fun hideError() {
        container.visibility = View.GONE
        detailsButton.visibility = View.GONE
    }

    fun isErrorShown(): Boolean {
        // Only the container's visibility counts; View.INVISIBLE is treated as not shown.
        return container.visibility == View.VISIBLE
    }

    /** showError for callers whose tag or error may be null: a missing error shows nothing. */
    @JvmName("showErrorIfAny")
    fun showError(tag: String?, throwable: Throwable?) {
        if (throwable != null) {
            showError(tag ?: "ErrorHelper", throwable)
        }
    }

    fun showError(
        tag: String,
        throwable: Throwable
    ) {
        // The error is logged and recorded before the common-error check, so a forced logout still
        // leaves a log entry and the details.
        Logger2.log(tag, "Unexpected error: $throwable")
        lastError = throwable

        if (handleCommonErrors(context, throwable)) {
            return
        }

        val message = getErrorMessageRes(throwable, ChatIdentity())

        container.visibility = View.VISIBLE
        text.setText(message)
        // Link movement makes links inside the resource text clickable; the support-centre text
        // gets the same treatment.
        text.movementMethod = LinkMovementMethod.getInstance()
        supportCentreText.movementMethod = LinkMovementMethod.getInstance()
        when {
            throwable is UnknownHostException
                    || throwable is ConnectException
                    || throwable is SocketTimeoutException -> {
                actionButton.setText(R.string.retry)
                retryAction = null
            }
            throwable is HttpException -> {
                // A status code from the parsed body takes priority over the transport code. For
                // example, an HTTP 400 whose body says 422 gets the support-centre button.
                val statusCode = parseErrorResponse(throwable)?.statusCode
                    ?: throwable.code()
                when (statusCode) {
                    401, 404, 422 -> {
                        actionButton.setText(R.string.support_centre)
                        retryAction = DispatchingHandler(26, this)
                    }
                    else -> {
                        actionButton.setText(R.string.retry)
                        retryAction = null
                    }
                }
            }
            else -> {
                actionButton.setText(R.string.retry)
                retryAction = null
            }
        }
    }

    companion object {

        /**
         * Weak keys let each cached body be dropped together with its exception. The cache avoids
         * reading the error body twice, because an OkHttp response body can be consumed only once.
         * Access is synchronized because WeakHashMap is not thread-safe.
         */
        private val parsedResponses = java.util.WeakHashMap<Throwable, ErrorResponse>()

        /**
         * A 401 whose internal code is in this list counts as a dead session and forces a logout;
         * a 401 with any other code is left to the caller's own display.
         */
        @JvmField
        val authErrorCodes = listOf(
            ErrorResponse.InternalCode.EXPIRED_ACCESS_TOKEN,
            ErrorResponse.InternalCode.INVALID_ACCESS_TOKEN,
            ErrorResponse.InternalCode.INVALID_AUTHORIZATION_CODE,
            ErrorResponse.InternalCode.EXPIRED_REFRESH_TOKEN
        )

        @JvmStatic
        fun showIndefiniteSnackbar(
            tag: String?,
            view: View,
            text: String
        ) {
            // Both snackbar helpers log the text at priority 4 before showing it. This one passes
            // LENGTH_LONG as the duration and skips the tag when it is null.
            val message = "Snackbar: $text"
            val logger = q20.a_2.a
            if (tag != null) {
                logger.d(tag)
            }
            logger.b(4, null, message)
            Snackbar.make(view, text, Snackbar.LENGTH_LONG).show()
        }

        /** An error message already in words (the home screen's redirect failure), as a long snackbar. */
        @JvmStatic
        fun showError(view: View, text: String) = showIndefiniteSnackbar("ErrorHelper", view, text)

        @JvmStatic
        fun showSnackbar(
            tag: String?,
            view: View,
            text: String
        ) {
            val message = "Snackbar: $text"
            val logger = q20.a_2.a
            logger.d(tag)
            logger.b(4, null, message)
            // This helper passes LENGTH_SHORT as the duration where showIndefiniteSnackbar passes
            // LENGTH_LONG. The tag is passed to the logger even when it is null.
            Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show()
        }

        /** showErrorSnackbar for callers whose tag or error may be null: a missing error shows nothing. */
        @JvmStatic
        @JvmName("showErrorSnackbarIfAny")
        fun showErrorSnackbar(tag: String?, view: View, context: Context, throwable: Throwable?) {
            if (throwable != null) {
                showErrorSnackbar(tag ?: "ErrorHelper", view, context, throwable)
            }
        }

        @JvmStatic
        fun showErrorSnackbar(
            tag: String,
            view: View,
            context: Context,
            throwable: Throwable
        ) {
            Logger2.log(tag, "Error: $throwable")

            if (handleCommonErrors(context, throwable)) {
                return
            }

            // The message is a string resource id, resolved to text through the snackbar view's
            // resources.
            val message = getErrorMessageRes(throwable, ChatIdentity())

            Snackbar
                .make(view, view.getResources().getText(message), Snackbar.LENGTH_LONG)
                .show()
        }

        @JvmStatic
        fun showErrorDialog(
            tag: String,
            context: Context,
            throwable: Throwable,
            action: RetryCallback?
        ) {
            Logger2.log(tag, "Error: $throwable")

            if (handleCommonErrors(context, throwable)) {
                return
            }

            // Unlike showError, an HttpException is judged here by its transport code alone, not
            // by the parsed body's statusCode.
            val statusCode = when (throwable) {
                is HttpException -> throwable.code()
                is KeepSessionException -> throwable.errorResponse.statusCode
                else -> null
            }

            // A 401 or 403 that handleCommonErrors did not consume still ends in a forced logout
            // with a generic message. In the branch below, that case is also reported as a wrapped
            // IOException through Logger2.crashlyticsTree, if one is set.
            if (statusCode == 401 || statusCode == 403) {
                if (!(throwable is UnknownHostException
                    || throwable is ConnectException
                    || throwable is SocketTimeoutException)) {
                    val exception = IOException(
                        "Unexpected error, unhandled scenario or bug: the app should never end up in this state",
                        throwable
                    )
                    val crashlyticsTree = Logger2.crashlyticsTree
                    if (crashlyticsTree != null) {
                        val core = crashlyticsTree.a.a
                        core.o.a.a(j(core, exception))
                    }
                }
                logoutWithMessage(context, R.string.error_force_logout_common)
                return
            }

            val message = getErrorMessageRes(throwable, FontScaleInterpolator(0))
            // The listener receives the action, so the button reads Retry when a retry callback is
            // given and OK otherwise.
            val buttonText = if (action != null) R.string.retry else R.string.ok

            val errorDialogBuilder = f_2(context, R.style.RedesignedDialogTheme)
            errorDialogBuilder.a(message)
            val positiveBuilder = errorDialogBuilder
                .setPositiveButton(buttonText, LogoutDialogListener(9, action))
            positiveBuilder.a.m = false
            val errorDialog = positiveBuilder.create()
            errorDialog.show()

            errorDialog.findViewById<TextView>(android.R.id.message)!!.apply {
                movementMethod = LinkMovementMethod.getInstance()
            }
        }

        /**
         * Returns true only when it has started a logout, meaning the caller must show nothing
         * further. Errors without a parsable body, such as plain network exceptions, always return
         * false.
         */
        @JvmStatic
        fun handleCommonErrors(
            context: Context?,
            throwable: Throwable
        ): Boolean {

            // This exception type always ends the session, whatever its content, after the event
            // is recorded through dg.c_2.
            if (throwable is UserNotAuthenticatedException) {
                val message = "E/ErrorHelper : handleCommonErrors, session has expired - error is instanceof UserNotAuthenticatedException"
                val core = dg.c_2.a().a
                val elapsed = System.currentTimeMillis() - core.d
                core.o.a.a(n_2(core, elapsed, message, 0))
                logoutWithMessage(context, R.string.error_token_expired)
                return true
            }

            // A KeepSessionException carries an already-parsed body; any other throwable is
            // parsed, which yields null unless it is an HttpException with a readable JSON body.
            val body = when (throwable) {
                is KeepSessionException -> throwable.errorResponse
                else -> ErrorHelper.parseErrorResponse(throwable)
            }

            body?.let {
                when (it.statusCode) {
                    401 -> {
                        if (authErrorCodes.contains(it.internalCode)) {
                            // Only INVALID_ACCESS_TOKEN also sends an "access_token_invalid"
                            // event, with the exception's localized message, to both Firebase
                            // Analytics and the event tracker.
                            if (it.internalCode == ErrorResponse.InternalCode.INVALID_ACCESS_TOKEN) {
                                val analytics = AuthCallback.instance.analytics as FieldElement
                                val firebaseAnalytics = analytics.firebaseAnalytics as FirebaseAnalytics
                                val eventTracker = analytics.eventTracker as EventTracker
                                val localizedMessage = throwable.localizedMessage
                                val bundle = Bundle()
                                bundle.putString("item_name", localizedMessage)
                                firebaseAnalytics.logEvent("access_token_invalid", bundle)
                                eventTracker.track(
                                    sk.b_2.c("item_name", localizedMessage),
                                    "access_token_invalid"
                                )
                            }
                            val message = "E/ErrorHelper : handleCommonErrors, session has expired - error is 401${it.internalCode}"
                            val core = dg.c_2.a().a
                            val elapsed = System.currentTimeMillis() - core.d
                            core.o.a.a(n_2(core, elapsed, message, 0))
                            logoutWithMessage(context, R.string.error_token_expired)
                            return true
                        }
                    }
                    403 -> {
                        // Within 403 responses, only USER_BLOCKED is consumed; any other internal
                        // code returns false.
                        when (body.internalCode) {
                            ErrorResponse.InternalCode.USER_BLOCKED -> {
                                logoutWithMessage(context, R.string.error_user_blocked)
                                return true
                            }
                            else -> {}
                        }
                    }
                }
            }

            return false
        }

        /**
         * Connectivity is checked first, so while offline every error maps to the no-network
         * message, whatever its type. While online, for example, an HTTP 503 maps to the
         * server-error text. An HTTP 400 with no body status matches no branch and falls through
         * to the unknown-error text.
         */
        @JvmStatic
        fun getErrorMessageRes(
            throwable: Throwable,
            e: ErrorSource
        ): Int {

            val connectivityManager = (ComponentRegistry.get(ContextHolder::class.java) as ContextHolder).context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo

            val hasNetworkConnection = activeNetworkInfo != null && activeNetworkInfo.isConnected

            if (hasNetworkConnection) {

                when {

                    throwable is UnknownHostException -> return R.string.error_unknown_host

                    // A refused connection shares the unknown-host message.
                    throwable is java.net.ConnectException -> return R.string.error_unknown_host

                    throwable is SocketTimeoutException -> return R.string.error_connection_timeout

                    throwable is HttpException -> {
                        val code = parseErrorResponse(throwable)?.statusCode
                            ?: throwable.code()
                        when {
                            code in 500..599 -> return R.string.error_server_error

                            code == 401 -> return R.string.error_unauthorized

                            code == 409 -> return R.string.error_conflict

                            code == 422 -> return R.string.error_data_validation

                            code == 403 -> return R.string.error_forbidden

                            code == 404 -> return R.string.error_not_found
                        }
                    }
                }

                return R.string.error_unknown_error
            } else {
                return R.string.error_no_network_connection_error
            }
        }

        /**
         * Returns null for anything that is not an HttpException. Otherwise it returns the cached
         * parse if there is one, else reads the error body once and parses it with Gson. Read
         * failures and invalid JSON are logged at priority 3 and yield null.
         */
        @JvmStatic
        fun parseErrorResponse(throwable: Throwable?): ErrorResponse? {

            if (throwable is HttpException) {
                synchronized(parsedResponses) { parsedResponses[throwable] }?.let { return it }
                val body = throwable.response()?.errorBody()
                if (body != null) {
                    try {
                        val parsed = Gson().fromJson(body.string(), ErrorResponse::class.java)
                        // Gson returns null for an empty body; only non-null results are cached.
                        if (parsed != null) {
                            synchronized(parsedResponses) { parsedResponses[throwable] = parsed }
                        }
                        return parsed
                    } catch (e: IOException) {
                        val message = "getInternalCode: parsing error response failed: $e"
                        val logger = q20.a_2.a
                        logger.d("ContentValues")
                        logger.b(3, null, message)
                    } catch (e: JsonSyntaxException) {
                        val message = "getInternalCode: error body not a valid JSON: $e"
                        val logger = q20.a_2.a
                        logger.d("ContentValues")
                        logger.b(3, null, message)
                    }

                }
            }
            return null
        }

        @JvmStatic
        fun isNotConnectionError(
            tag: Any?,
            throwable: Throwable
        ): Boolean {
            // True when there is no tag or when the error is not one of the three connection
            // failures. For example, a SocketTimeoutException with a non-null tag gives false, and
            // the same exception with a null tag gives true.
            return tag == null
                    || !(throwable is UnknownHostException
                    || throwable is SocketTimeoutException
                    || throwable is ConnectException)
        }

        /**
         * Clears stored preferences and cancels every notification before anything else. When a
         * chat client exists, it combines a cleanup step, deletion of cached gallery images and
         * the chat logout through a, and subscribes to the result. In all cases it then shows a
         * dialog with the given message, whose OK listener receives the context.
         */
        @JvmStatic
        fun logoutWithMessage(context: Context?, @StringRes messageId: Int) {

            val deleteGalleryImages = DeleteAllGalleryImagesFromLocalCacheUseCase()
            Preferences.clear()
            NotificationManagerCompat.from(context!!).cancelAll()

            MimManager.INSTANCE.clientUnsafe?.let { chatLibrary ->
                var completable: b_2 = jq.f_2(1, CleanupAction(8))

                completable = completable.a(jq.f_2(4, DispatchRunnable(25, deleteGalleryImages)))
                completable = completable.a(chatLibrary.logout())

                completable
                    .j(wq.e_2.c)
                    .f(bq.b_2.a())
                    .h(TaggedHolder(20, false))
            }

            val logoutDialogBuilder = f_2(context, R.style.RedesignedDialogTheme)
            logoutDialogBuilder.a(messageId)
            val positiveBuilder = logoutDialogBuilder
                .setPositiveButton(R.string.ok, LogoutDialogListener(10, context))
            positiveBuilder.a.m = false
            positiveBuilder
                .create()
                .apply {
                    show()
                    findViewById<TextView>(android.R.id.message)!!.apply {
                        movementMethod = LinkMovementMethod.getInstance()
                    }
                }
        }
    }
}
