/*
 * Routes clicks from many screens through one listener: the integer `action` picks a branch, and
 * `target` is cast to the type that branch expects before its method is called. Some branches act
 * on `target` directly, such as finishing an activity or dismissing a sheet. Others reach through
 * a holder's `clickListener`, `callback` or `target` field to a fragment, activity or adapter,
 * then navigate, start a search or rebuild a list. The caller must pair each code with a matching
 * target type, because any mismatch surfaces only when the view is clicked.
 */
package app.camera.callbacks

import android.app.Activity
import android.content.Intent
import android.view.View
import app.telnerix.sink.GroupMemberViewHolder
import app.telnerix.sink.PagerViewHolder
import app.barcode.RowType
import app.cards.CardsHandler
import app.cards2.CardsListFragment
import app.home.conversations.ArchivedConversationViewHolder
import app.home.conversations.PagerHeaderViewHolder
import app.home.conversations.PagerInboundViewHolder
import app.home.conversations.PagerListViewHolder
import app.home.conversations.PagerOutboundViewHolder
import app.logout.LogoutDialogListener
import app.logout.TermsAndConditionsSheet
import app.pager.ui.PagersFragment
import app.pager2.GroupMemberUiModel
import app.ui.listeners.DialogDismissListener
import app.ui.listeners2.ClickActionListener
import com.ixtalia.pagers.view.ArchivedPagersConversations
import com.ixtalia.search.view.SearchActivity
import com.ixtalia.whatsnew.view.WhatsNewActivity
import i.f_2
import uk.co.lanridor.R
import uk.co.lanridor.screen.camera.activity.TakePhotoActivity
import uk.co.lanridor.screen.cards.fragment.EmptyCardViewHolder
import uk.co.lanridor.screen.patientprofile.PatientInfoFragment
import videocall.ui.RemovablePhoneInputView
import videocall.ui.VideoCallFragment

/**
 * Both properties are fixed at construction, so one instance always runs the same branch on the
 * same object; a wrong `target` type fails with ClassCastException on click, not here.
 */
class ClickHandler(
    val action: Int,
    val target: Any
) : View.OnClickListener {

    /**
     * Only branch 14 uses the clicked `view`. Every other branch works purely from
     * `target`.
     */
    override fun onClick(view: View) {
        // The codes are not contiguous: any value without its own branch, including negatives and
        // numbers between or above the listed ones, falls to `else` and is treated as a
        // PagerViewHolder.
        when (action) {

            0 -> {
                val activity = target as TakePhotoActivity
                // The result is set before `finish`, so the caller receives RESULT_CANCELED.
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }

            1 -> {
                val fragment = target as PatientInfoFragment
                fragment.showDatePicker()
            }

            2 -> {
                val sheet = target as TermsAndConditionsSheet
                // The sheet is dismissed first; the navigator callback runs only when it is
                // non-null, otherwise the click just closes the sheet.
                sheet.dismiss()
                sheet.bottomBarNavigator?.invoke()
            }

            4 -> {
                val activity = target as WhatsNewActivity
                activity.finish()
            }

            7 -> {
                // The handler wraps another object in its own `target`, which this branch expects
                // to be the cards list fragment.
                val handler = target as CardsHandler
                (handler.target as CardsListFragment).presenter.reload()
            }

            8 -> {
                val holder = target as EmptyCardViewHolder
                // When the holder has no callback, the click does nothing.
                holder.callback?.let { cb ->
                    val handler = cb.target as CardsHandler
                    val fragment = handler.target as CardsListFragment

                    // The pending binding is set before `createCard`: the created card's details
                    // open with it in place.
                    fragment.pendingBinding = RowType.TITLE
                    // The `!!` throws if the presenter has not been set on the fragment yet.
                    fragment.cardsListPresenter!!.createCard()
                }
            }

            10 -> {
                val removable = target as RemovablePhoneInputView

                // Nothing is removed while `removable.target` is null. The view removed is read
                // from `removable.holder.target`, not taken as `removable` itself.
                removable.target?.let {
                    val removableInput = removable.holder.target as RemovablePhoneInputView
                    (it as VideoCallFragment).binding.container.removeView(removableInput)
                }
            }

            14 -> {
                val listener = target as ClickActionListener
                listener.onClick(view)
            }

            17 -> {
                val fragment = target as PagersFragment

                // An empty query opens search in manager mode, while a non-empty one asks for
                // confirmation first.
                if (fragment.query.isEmpty()) {
                    // If the fragment has no context, nothing starts; `requireContext` inside is
                    // evaluated only after that null check passes.
                    fragment.context?.startActivity(
                        SearchActivity.getStartIntent(
                            fragment.requireContext(),
                            isManager = true
                        )
                    )
                } else {
                    val builder = f_2(fragment.requireContext(), R.style.RedesignedDialogTheme)
                    builder.b(R.string.unassign_pager_title)
                    builder.a(R.string.unassign_pager_message)
                    // The positive button hands the fragment to LogoutDialogListener with code 6,
                    // and the negative one uses DialogDismissListener with code 10.
                    builder.setPositiveButton(
                        R.string.unassign_pager_ok,
                        LogoutDialogListener(6, fragment)
                    )
                        .setNegativeButton(
                            R.string.unassign_pager_cancel,
                            DialogDismissListener(10)
                        )
                        .create()
                        .show()
                }
            }

            23 -> {
                val holder = target as PagerListViewHolder
                // The holder's `clickListener` is used as a fragment here, for its context.
                val fragment = holder.clickListener

                fragment.context?.startActivity(
                    Intent(fragment.requireContext(), ArchivedPagersConversations::class.java)
                )
            }

            24 -> {
                val holder = target as ArchivedConversationViewHolder
                val listener = holder.conversationsListener

                // A holder without a listener ignores the click.
                if (listener != null) {
                    val data = holder.archivedConversations
                    val conversations = listener as ArchivedPagersConversations

                    // Unlike branches 26 and 27, this call passes the activity itself as the
                    // context and adds a trailing `false` argument.
                    conversations.navigator.navigateToConversation(
                        conversations,
                        data.pagerUUID,
                        data.mimId,
                        data.uuid,
                        data.subject,
                        listOf(data.requestorId, data.pagerHolderId),
                        false
                    )
                }
            }

            25 -> {
                val holder = target as PagerHeaderViewHolder
                val fragment = holder.clickListener

                // Search is opened with `includePagers = false`.
                fragment.context?.startActivity(
                    SearchActivity.getStartIntent(
                        fragment.requireContext(),
                        includePagers = false
                    )
                )
            }

            26 -> {
                val holder = target as PagerInboundViewHolder
                val fragment = holder.clickListener
                val data = holder.inboundConversations

                // Branches 26 and 27 differ only in the holder type and the data field they read;
                // both pass requestor and holder ids as a two-item list.
                fragment.navigator.navigateToConversation(
                    fragment.requireContext(),
                    data.pagerUUID,
                    data.mimId,
                    data.uuid,
                    data.subject,
                    listOf(data.requestorId, data.pagerHolderId)
                )
            }

            27 -> {
                val holder = target as PagerOutboundViewHolder
                val fragment = holder.clickListener
                val data = holder.outboundConversations

                fragment.navigator.navigateToConversation(
                    fragment.requireContext(),
                    data.pagerUUID,
                    data.mimId,
                    data.uuid,
                    data.subject,
                    listOf(data.requestorId, data.pagerHolderId)
                )
            }

            28 -> {
                val holder = target as GroupMemberViewHolder
                val adapter = holder.clickListener
                // The member is copied with the add flag cleared before it is passed to
                // `removeMember`.
                val updatedMember = GroupMemberUiModel.copyWithIsAdd(holder.member, false)

                (adapter.searchFragmentsCallbacks as SearchActivity).removeMember(updatedMember)
            }

            else -> {
                val holder = target as PagerViewHolder
                val adapter = holder.clickListener
                val pager = holder.pager

                // The adapter receives the pager's four result fields in this order: uuid, name,
                // description, details.
                adapter.notify(
                    pager.resultUuid,
                    pager.resultName,
                    pager.resultDescription,
                    pager.resultDetails
                )
            }
        }
    }
}
