package app.camera.callbacks

import android.app.Activity
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.compose.foundation.layout.i0_2
import app.telnerix.sink.GroupMemberViewHolder
import app.telnerix.sink.PagerViewHolder
import app.barcode.RowType
import app.base.host.TrackParameters
import app.base.host.TrackParametersBuilder
import app.cardcallback.CardCallback
import app.cards.CardsHandler
import app.cards2.CardsListFragment
import app.cardspage.CardsPageFragment
import extras.IntentExtras
import app.home.conversations.ArchivedConversationViewHolder
import app.home.conversations.PagerHeaderViewHolder
import app.home.conversations.PagerInboundViewHolder
import app.home.conversations.PagerListViewHolder
import app.home.conversations.PagerOutboundViewHolder
import app.inputfield.InputField
import app.inputfield.InputHolder
import app.inputfield.PasswordToggle
import app.logout.LogoutDialogListener
import app.logout.TermsAndConditionsSheet
import app.navigation.ActivityStarter
import app.pager.ui.PagersFragment
import app.pager2.GroupMemberUiModel
import app.playercontrols.OptionsHolder
import app.playercontrols.OverflowController
import app.playercontrols.PlayerControls
import app.playercontrols.PlayerControlsHolder
import app.state.StateExtensions
import app.ui.listeners.DialogDismissListener
import app.ui.listeners2.ClickActionListener
import app.ui2.ItemClickSupport
import com.google.android.material.datepicker.n_2
import com.ixtalia.pagers.domain.model.CreatePagerDM
import com.ixtalia.pagers.domain.usecase.CreatePagerUseCase
import com.ixtalia.pagers.view.ArchivedPagersConversations
import com.ixtalia.pagers.view.CreatePager
import com.ixtalia.pagers.view.PagerInfo
import com.ixtalia.pagers.view.PagerMessage
import com.ixtalia.search.view.SearchActivity
import com.ixtalia.whatsnew.view.WhatsNewActivity
import i.f_2
import app.dispatch10.z_2
import uk.co.lanridor.R
import uk.co.lanridor.screen.camera.activity.TakePhotoActivity
import uk.co.lanridor.screen.cards.fragment.EmptyCardViewHolder
import uk.co.lanridor.screen.patientprofile.PatientInfoFragment
import uk.co.lanridor.screen.userprofile.UserProfileActivity
import uk.co.lanridor.screen.userprofile.edit.EditUserProfileActivity
import videocall.ui.RemovablePhoneInputView
import videocall.ui.VideoCallFragment

/**
 * A single click listener that picks its behaviour from `action`. `target` must be the exact type
 * that branch casts it to, or the click throws ClassCastException. Any `action` outside 0 to 28
 * falls to the last branch, which expects a PagerViewHolder.
 */
class ClickHandler(
    val action: Int,
    val target: Any
) : View.OnClickListener {

    /**
     * Only branches 6, 14 and 22 use the clicked `view`. Every other branch works purely from
     * `target`.
     */
    override fun onClick(view: View) {
        when (action) {

            0 -> {
                val activity = target as TakePhotoActivity
                // The result is set before `finish` so the caller receives RESULT_CANCELED.
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }

            1 -> {
                val fragment = target as PatientInfoFragment
                fragment.showDatePicker()
            }

            2 -> {
                val sheet = target as TermsAndConditionsSheet
                // The sheet is dismissed first. Navigation runs afterwards only if a navigator is
                // set.
                sheet.dismiss()
                sheet.bottomBarNavigator?.invoke()
            }

            3 -> {
                val picker = target as n_2<*>
                picker.B()
            }

            4 -> {
                val activity = target as WhatsNewActivity
                activity.finish()
            }

            5 -> {
                val view = target as UserProfileActivity.UserProfileView
                val activity = view.activity
                val intent = Intent(activity, EditUserProfileActivity::class.java)
                intent.putExtra("extraShowMessage", false)
                // Request code 1801 identifies this launch when the result comes back to the
                // activity.
                ActivityStarter.startForResult(activity, intent, 1801)
            }

            6 -> {
                val clickSupport = target as ItemClickSupport

                val listener = clickSupport.listener
                val recyclerView = clickSupport.recyclerView

                // With no item listener registered, clicks on list items are ignored.
                if (listener != null) {
                    val holder = recyclerView.O(view)
                    listener.onItemClick(
                        recyclerView,
                        holder.c(),
                        view
                    )
                }
            }

            7 -> {
                val handler = target as CardsHandler
                (handler.target as CardsListFragment).presenter.reload()
            }

            8 -> {
                val holder = target as EmptyCardViewHolder
                // With no callback, nothing happens.
                holder.callback?.let { cb ->
                    val handler = cb.target as CardsHandler
                    val fragment = handler.target as CardsListFragment

                    // The pending binding is set before `refresh` so the refresh runs with it in
                    // place.
                    fragment.pendingBinding = RowType.TITLE
                    fragment.presenter.refresh()
                }
            }

            9 -> {
                val cb = target as CardCallback
                (cb.target as CardsPageFragment).presenter.reload()
            }

            10 -> {
                val removable = target as RemovablePhoneInputView

                // Nothing is removed while `target` is null. The view removed is the holder's
                // target, which is not necessarily this object.
                removable.target?.let {
                    val removableInput = removable.holder.target as RemovablePhoneInputView
                    (it as VideoCallFragment).binding.container.removeView(removableInput)
                }
            }

            11 -> {
                val inputField = target as InputField
                val editText = inputField.editText

                // With no edit text, nothing is cleared and `update` is not called.
                if (editText != null) {
                    editText.text?.clear()
                    inputField.update()
                }
            }

            12 -> {
                val holder = target as InputHolder
                holder.update()
            }

            13 -> {
                val toggle = target as PasswordToggle
                // If there is no edit text, the click does nothing and `update` is not called.
                val editText = toggle.editText ?: return

                // The selection end is read before the transformation swap and restored
                // afterwards, so the cursor keeps its place when the text is shown or hidden.
                var cursor = editText.selectionEnd

                if (editText.transformationMethod is PasswordTransformationMethod) {
                    editText.transformationMethod = null
                } else {
                    editText.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                }

                // A negative selection end means no cursor, so no selection is restored in that
                // case.
                if (cursor >= 0) editText.setSelection(cursor)

                toggle.update()
            }

            14 -> {
                val listener = target as ClickActionListener
                listener.onClick(view)
            }

            15 -> {
                val createPager = target as CreatePager
                val binding = createPager.viewBinding

                val name = binding.pagerName.text.toString()
                val desc = binding.pagerDescription.text.toString()

                // The name is checked before the description, so only one dialog is shown. When
                // both are blank, the user sees the missing-name message.
                if (name.isEmpty()) {
                    createPager.showDialog(createPager.getString(R.string.missing_pager_name))
                } else if (desc.isEmpty()) {
                    createPager.showDialog(createPager.getString(R.string.missing_pager_description))
                } else {
                    // The keyboard is hidden only once both fields are non-empty.
                    IntentExtras.hideKeyboard(createPager.viewBinding.pagerDescription)

                    val vm = createPager.viewModel.value
                    // A new request is only started while the state holds no value yet
                    if (vm.pagerState.d() == null) {

                        // Any earlier run of the use case is cancelled before the state is set to
                        // loading and the new request starts.
                        vm.createPagerUseCase.cancel()
                        StateExtensions.setLoading(vm.pagerState)
                        vm.createPagerUseCase.execute(
                            CreatePagerUseCase.Request(CreatePagerDM(name, desc)),
                            vm::onFetchPostsResult
                        )
                    }
                }
            }

            16 -> {
                val pagerInfo = target as PagerInfo

                // With an empty holder name, no message screen is opened. The user only gets a
                // dialog.
                if (pagerInfo.pagerHolderName.isEmpty()) {
                    val builder = f_2(pagerInfo, R.style.RedesignedDialogTheme)
                    builder.setTitle(pagerInfo.getString(R.string.unable_to_send_pager_title))
                    // Message, non-cancelable flag and OK button go straight into the builder's params
                    val params = builder.a
                    params.f = pagerInfo.getString(R.string.unable_to_send_pager_message)
                    params.m = false
                    params.g = pagerInfo.getString(R.string.dialog_ok)
                    params.h = LogoutDialogListener(5, pagerInfo)
                    builder.create().show()
                } else {
                    // PagerInfo finishes and then starts PagerMessage with the pager's UUID and
                    // name, so it is not kept behind the new screen.
                    pagerInfo.finish()

                    val uuid = pagerInfo.pagerUuid
                    val name = pagerInfo.pagerName

                    val intent = Intent(pagerInfo, PagerMessage::class.java)
                    intent.putExtra("pagerUUID", uuid)
                    intent.putExtra("pagerName", name)
                    pagerInfo.startActivity(intent)
                }
            }

            17 -> {
                val fragment = target as PagersFragment

                // An empty query opens search in manager mode. Otherwise the user must confirm
                // through the unassign dialog, whose cancel button only dismisses it.
                if (fragment.query.isEmpty()) {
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

            18 -> {
                val controls = target as PlayerControls
                controls.updateToggled(!controls.isToggled)
            }

            19 -> {
                val playerControls = target as PlayerControlsHolder
                val helper = playerControls.player
                val mediaPlayer = helper.mediaPlayer

                // Both track branches act only when a player exists and passes this check.
                // Otherwise the click does nothing and the settings popup stays open.
                if (mediaPlayer != null &&
                    (mediaPlayer as i0_2).T0(29)
                ) {
                    val params = (helper.mediaPlayer as z_2).w1()
                    // The builder is seeded from the player's current parameters, and the adjusted
                    // result is handed back to the same player.
                    val builder = TrackParametersBuilder(params as TrackParameters)

                    builder.setFlag(1)
                    builder.setOverride(1, false)

                    (helper.mediaPlayer as z_2).I1(builder.build())

                    // Slot 1 of the track labels is reset to the "auto" text, in step with the
                    // override on index 1 just cleared.
                    helper.trackNames.names[1] = helper.resources.getString(R.string.exo_track_selection_auto)
                    helper.settingsPopup.dismiss()
                }
            }

            20 -> {
                val holder = target as OptionsHolder
                val controls = holder.controls
                val position = holder.selectedPosition()

                val anchor = controls.anchorView

                // Position 0 opens the primary list and position 1 the secondary list. Any other
                // position only closes the settings popup.
                if (position == 0) {
                    controls.show(controls.primaryAdapter, anchor)
                } else if (position == 1) {
                    controls.show(controls.secondaryAdapter, anchor)
                } else {
                    controls.settingsPopup.dismiss()
                }
            }

            21 -> {
                val playerControls = target as PlayerControlsHolder
                val helper = playerControls.player
                val mediaPlayer = helper.mediaPlayer

                if (mediaPlayer != null &&
                    (mediaPlayer as i0_2).T0(29)
                ) {
                    val params = (helper.mediaPlayer as z_2).w1()
                    val builder = TrackParametersBuilder(params as TrackParameters)

                    // Unlike action 19, this branch clears overrides, selection and audio, and
                    // leaves the track labels untouched.
                    builder.setFlag(3)
                    builder.clearOverrides()
                    builder.clearSelection()
                    builder.clearAudio()

                    (helper.mediaPlayer as z_2).I1(builder.build())
                    helper.settingsPopup.dismiss()
                }
            }

            22 -> {
                val overflow = target as OverflowController
                // Hiding happens for every view. An animation starts only for the show or hide
                // overflow ids, so any other id just hides.
                overflow.hide()

                if (view.id == R.id.exo_overflow_show) {
                    overflow.overflowShowAnimation.start()
                } else if (view.id == R.id.exo_overflow_hide) {
                    overflow.overflowHideAnimation.start()
                }
            }

            23 -> {
                val holder = target as PagerListViewHolder
                val fragment = holder.clickListener

                fragment.context?.startActivity(
                    Intent(fragment.requireContext(), ArchivedPagersConversations::class.java)
                )
            }

            24 -> {
                val holder = target as ArchivedConversationViewHolder
                val listener = holder.conversationsListener

                // With no conversations listener, the click is ignored. When one is set, it must
                // be an ArchivedPagersConversations.
                if (listener != null) {
                    val data = holder.archivedConversations
                    val conversations = listener as ArchivedPagersConversations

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

                // Both participants, requestor then holder, are passed as the member list. The
                // same call appears for outbound items.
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
                // The member is copied with the add flag off before being passed on. The adapter's
                // callbacks must be a SearchActivity.
                val updatedMember = GroupMemberUiModel.copyWithIsAdd(holder.member, false)

                (adapter.searchFragmentsCallbacks as SearchActivity).removeMember(updatedMember)
            }

            else -> {
                // This branch is reached by every action value not listed above.
                val holder = target as PagerViewHolder
                val adapter = holder.clickListener
                val pager = holder.pager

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
