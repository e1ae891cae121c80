/*
 * Adapts one of several callbacks to both a Kotlin function and an RxJava Consumer, so it can be
 * handed to either kind of API. The integer kind c picks a branch of invoke, and that branch casts
 * the three captured values d, q and x to the types it needs. The value passed to invoke is p.
 * Kinds 3 to 12 take a search result wrapper, hand the page and its next key to a paging callback,
 * and then mark the source as loaded. Kind 22 publishes inbox diff results and snapshots the inbox
 * state. Kind 23 runs the accept action of the login whitelist dialog.
 */
package androidx.lifecycle

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DiffUtil
import extensions.hideKeyboard
import timber.log.Timber


import com.ixtalia.search.data.model.SearchResultAMWrapper
import com.ixtalia.search.domain.common.NetworkState


import app.extras.IntentExtras
import pagekeys.PageKeys

import uk.co.lanridor.R
import uk.co.lanridor.screen.login.LoginInputFragment

/**
 * Each kind expects d, q and x to have the types its branch casts them to, and nothing checks this
 * when the object is built. A mismatch only surfaces as a ClassCastException when invoke runs that
 * branch.
 */
@Suppress("UNCHECKED_CAST", "USELESS_CAST")
class l1_2(@JvmField val d: Any?, @JvmField val q: Any?, @JvmField val x: Any?, @JvmField val c: Int) : Function1<Any?, Any?>,
    io.reactivex.functions.Consumer<Any?> {

    /** As an Rx consumer (InboxViewModel subscribes it to the diff Single), each value runs [invoke]. */
    override fun accept(value: Any?) {
        invoke(value)
    }

    /**
     * This constructor takes q before d, typed as a function, and forwards them in the primary
     * order. Callers must pass the function second, or the branch's cast of d will fail.
     */
    constructor(q: Any?, d: Function1<Any?, Any?>, x: Any?, c: Int) : this(d, q, x, c)

    /**
     * Every path returns Unit, so the function result carries no data and only the side effects
     * matter.
     */
    override fun invoke(p: Any?): Any? {
        when (c) {
            // Branches 3 to 12 are identical apart from the search source type. A null wrapper
            // passes null results to the source's mapping function. The next key is derived from
            // the wrapper and the current integer key. The network state is set to loaded only
            // after the callback has received the page.
            3 -> {
                val source = d as app.search2.SearchMatchesSource
                val callback = q as app.usecase.UseCase
                val params = x as app.paging.LoadParams
                val wrapper = p as SearchResultAMWrapper?
                val list = source.toSearchResults(wrapper?.searchResults)
                // The current key is read through Number, so an Int or Long key of 2 both become 2
                // before the next key is derived. A null or non-numeric key fails this cast before
                // the callback is called.
                callback.onResult(IntentExtras.nextPageKey(wrapper, (params.key as Number).toInt()), list)
                val loaded = NetworkState.LOADED
                source.loadingStateLiveData.i(loaded)
                return Unit
            }
            4 -> {
                val source = d as app.search2.SearchTeamsSource
                val callback = q as app.usecase.UseCase
                val params = x as app.paging.LoadParams
                val wrapper = p as SearchResultAMWrapper?
                val list = source.toSearchResults(wrapper?.searchResults)
                callback.onResult(IntentExtras.nextPageKey(wrapper, (params.key as Number).toInt()), list)
                val loaded = NetworkState.LOADED
                source.loadingStateLiveData.i(loaded)
                return Unit
            }
            5 -> {
                val source = d as app.search2.SearchPlayersSource
                val callback = q as app.usecase.UseCase
                val params = x as app.paging.LoadParams
                val wrapper = p as SearchResultAMWrapper?
                val list = source.toSearchResults(wrapper?.searchResults)
                callback.onResult(IntentExtras.nextPageKey(wrapper, (params.key as Number).toInt()), list)
                val loaded = NetworkState.LOADED
                source.loadingStateLiveData.i(loaded)
                return Unit
            }
            // Kind 6 uses a different callback type, parameter type, key function and state field
            // from kinds 3 to 5, but follows the same order of steps.
            6 -> {
                val source = d as app.search2.SearchPageSource
                val callback = q as pagecallbacks.PageCallback
                val params = x as pageparams.PageParams
                val wrapper = p as SearchResultAMWrapper?
                val list = source.toSearchResults(wrapper?.searchResults)
                callback.onResult(PageKeys.nextKey(wrapper, (params.key as Number).toInt()), list)
                val loaded = NetworkState.LOADED
                source.stateLiveData.i(loaded)
                return Unit
            }
            7 -> {
                val source = d as app.search2.BasicSearchPagingSource
                val callback = q as app.usecase.UseCase
                val params = x as app.paging.PageParams
                val wrapper = p as SearchResultAMWrapper?
                val list = source.toDomainList(wrapper?.searchResults)
                callback.onResult(IntentExtras.resolveKey(wrapper, (params.key as Number).toInt()), list)
                val loaded = NetworkState.LOADED
                source.loadState.i(loaded)
                return Unit
            }
            8 -> {
                val source = d as app.search2.FilteredSearchPagingSource
                val callback = q as app.usecase.UseCase
                val params = x as app.paging.PageParams
                val wrapper = p as SearchResultAMWrapper?
                val list = source.toDomainList(wrapper?.searchResults)
                callback.onResult(IntentExtras.resolveKey(wrapper, (params.key as Number).toInt()), list)
                val loaded = NetworkState.LOADED
                source.initialState.i(loaded)
                return Unit
            }
            9 -> {
                val source = d as app.search2.PopularFilteredSearchPagingSource
                val callback = q as app.usecase.UseCase
                val params = x as app.paging.PageParams
                val wrapper = p as SearchResultAMWrapper?
                val list = source.toDomainList(wrapper?.searchResults)
                callback.onResult(IntentExtras.resolveKey(wrapper, (params.key as Number).toInt()), list)
                val loaded = NetworkState.LOADED
                source.initialState.i(loaded)
                return Unit
            }
            10 -> {
                val source = d as app.search2.SortedSearchPagingSource
                val callback = q as app.usecase.UseCase
                val params = x as app.paging.PageParams
                val wrapper = p as SearchResultAMWrapper?
                val list = source.toDomainList(wrapper?.searchResults)
                callback.onResult(IntentExtras.resolveKey(wrapper, (params.key as Number).toInt()), list)
                val loaded = NetworkState.LOADED
                source.initialState.i(loaded)
                return Unit
            }
            11 -> {
                val source = d as app.search2.PopularSearchPagingSource
                val callback = q as app.usecase.UseCase
                val params = x as app.paging.PageParams
                val wrapper = p as SearchResultAMWrapper?
                val list = source.toDomainList(wrapper?.searchResults)
                callback.onResult(IntentExtras.resolveKey(wrapper, (params.key as Number).toInt()), list)
                val loaded = NetworkState.LOADED
                source.loadState.i(loaded)
                return Unit
            }
            12 -> {
                val source = d as app.search2.ExactSearchPagingSource
                val callback = q as app.usecase.UseCase
                val params = x as app.paging.PageParams
                val wrapper = p as SearchResultAMWrapper?
                val list = source.toDomainList(wrapper?.searchResults)
                callback.onResult(IntentExtras.resolveKey(wrapper, (params.key as Number).toInt()), list)
                val loaded = NetworkState.LOADED
                source.loadState.i(loaded)
                return Unit
            }
            // Kind 22 runs when the diff finishes: d is the view model, and q and x are the two
            // lists compared for the scroll decision. The flat items are handed over before the
            // diff result.
            22 -> {
                val activity = d as app.chats.InboxViewModel
                val mFilteredDistributions = q as List<*>
                val mSelectedCriterias = x as List<*>
                val updates = p as DiffUtil.DiffResult
                activity.flatConversationsData.i(activity.flatItems)
                activity.diffData.i(updates)
                // Scrolling happens only when the two sizes differ and x is not empty. For
                // example, sizes 5 and 3 scroll, sizes 5 and 0 do not, and equal sizes never
                // scroll.
                if ((mFilteredDistributions).size != (mSelectedCriterias).size && !(mSelectedCriterias).isEmpty()) {
                    val logger = Timber.tag("t")
                    logger.i("dispatchUpdates: scroll to first")
                    activity.scrollToFirstData.i(true)
                }
                // The previous state is stored only after both values are handed over, so it
                // matches what was just published. ArrayList copies the flat items, so later
                // changes to flatItems do not alter previousFlatItems.
                activity.previousConversations = activity.groupedConversations.makeCopy()
                activity.previousFlatItems = ArrayList(activity.flatItems)
                return Unit
            }
            // Kind 23 handles the accept button: d is the fragment, q is a shared boolean flag,
            // and x is the dialog to close.
            23 -> {
                val superFragment = d as LoginInputFragment
                val isValidationError = q as kotlin.jvm.internal.Ref.BooleanRef
                val bottomSheetDialog = x as androidx.appcompat.app.AlertDialog
                superFragment.editText.hideKeyboard()
                superFragment.viewModel.analyticsProvider.logButtonPress("login_whitelist_accept_button", "Accept Button in Login Whitelist")
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.setType("message/rfc822")
                // There is a single recipient, so the joined string is just that address with no
                // separator.
                val recipients = arrayOf(superFragment.getString(R.string.login_whitelist_email_recipient)).joinToString(",")
                val string = superFragment.getString(R.string.login_whitelist_email_subject)
                // String.format fills the mailto template in order with recipients, subject and
                // body. The body resource is itself formatted with the text the user typed, and
                // none of the three values is URI-encoded before parsing.
                intent.setData(Uri.parse(java.lang.String.format("mailto:%s?subject=%s&body=%s", *arrayOf(recipients, string, superFragment.getString(R.string.login_whitelist_email_body, superFragment.editText.getText())))))
                // resolveActivity returns null when no installed app handles the SENDTO intent. In
                // that case the support link is opened with a VIEW intent instead, so one of the
                // two activities is always started.
                if (intent.resolveActivity(superFragment.requireActivity().getPackageManager()) != null) {
                    superFragment.startActivity(intent)
                } else {
                    val intent2 = Intent("android.intent.action.VIEW")
                    intent2.setData(Uri.parse(superFragment.getString(R.string.support_link)))
                    superFragment.startActivity(intent2)
                }
                // The flag is a Ref.BooleanRef, so the code that created it sees the value change
                // to true. It is set after an activity has been started and before the dialog is
                // dismissed.
                isValidationError.element = true
                bottomSheetDialog.dismiss()
                val navigator = NavHostFragment.findNavController(superFragment)
                // The spread of an empty array produces an empty Bundle, so the destination
                // receives no arguments.
                val bundle = bundleOf(*emptyArray())
                // Passing null NavOptions keeps the options defined on the navigation action
                // itself.
                navigator.navigate(R.id.action_input_to_whitelist_request_sent, bundle, null)
                return Unit
            }
        }
        // Kinds that no branch handles do nothing.
        return Unit
    }
}
