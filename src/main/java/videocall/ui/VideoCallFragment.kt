/*
 * Shows the video call screen. It wires the view model's observable state to UiEventHandler
 * instances, each with its own code, and each button to a VideoCallClickListener with a fixed
 * action code. The recipients launcher is registered in onAttach, before any click can use it.
 * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed even though
 * the fragment may live on.
 */
package videocall.ui

import app.dispatch2.SwitchFunction0

import app.camera.callbacks.CallbackObserver
import app.camera.callbacks.ViewModelInitializer

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.c1_2

import app.melvidor.ViewBindingFactory

import app.sync.ChatsViewModel

import i90.VideoCallView

import qa.FragmentViewBindingProperty

import app.chat.binding.FragmentVideocallBinding

import uk.co.lanridor.R

class VideoCallFragment : Fragment(R.layout.fragment_videocall), VideoCallView {

    /**
     * The binding object comes from the delegate built with ViewBindingFactory.
     */
    val viewBinding: FragmentVideocallBinding by FragmentViewBindingProperty(ViewBindingFactory(1))
    /**
     * binding and viewBinding return the same object.
     */
    val binding: FragmentVideocallBinding get() = viewBinding
    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first access must not race across threads.
     * Here it happens in onViewCreated and in click handlers.
     */
    val viewModel: ChatsViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(10, this, SwitchFunction0(14, this))
    )

    /**
     * Accessing this before onAttach throws UninitializedPropertyAccessException.
     */
    lateinit var selectRecipientsLauncher: androidx.activity.result.ActivityResultLauncher<Any?>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering in onAttach satisfies the AndroidX rule that result launchers be registered
        // before the fragment is started.
        selectRecipientsLauncher = registerForActivityResult(c1_2(4), RecipientsResultHandler(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each observed value gets a UiEventHandler with its own code: 4 for loading, 5 for the
        // link, 6 for meeting creation, 0 for its error, 1 and 2 for messages, and 3 for SMS.
        viewModel.loadingState.observe(
            viewLifecycleOwner,
            CallbackObserver(
                UiEventHandler(this, 4),
                1
            )
        )
        viewModel.meetingLink.observe(
            viewLifecycleOwner,
            CallbackObserver(
                UiEventHandler(this, 5),
                1
            )
        )
        viewModel.createMeetingRequest.observe(
            viewLifecycleOwner,
            CallbackObserver(
                UiEventHandler(this, 6),
                1
            )
        )
        viewModel.createMeetingError.observe(
            viewLifecycleOwner,
            CallbackObserver(
                UiEventHandler(this, 0),
                1
            )
        )
        viewModel.messageRequest.observe(
            viewLifecycleOwner,
            CallbackObserver(
                UiEventHandler(this, 1),
                1
            )
        )
        viewModel.messageSent.observe(
            viewLifecycleOwner,
            CallbackObserver(
                UiEventHandler(this, 2),
                1
            )
        )
        viewModel.smsRequest.observe(
            viewLifecycleOwner,
            CallbackObserver(
                UiEventHandler(this, 3),
                1
            )
        )

        // Action codes map to buttons: 0 creates a call, 1 resets, 2 shows the link, 3 selects
        // recipients, 4 adds a number row, and 5 sends.
        viewBinding.createCallButton.setOnClickListener(
            VideoCallClickListener(
                this,
                0
            )
        )
        viewBinding.button.setOnClickListener(
            VideoCallClickListener(this,
                1
            )
        )
        viewBinding.colorButton.setOnClickListener(
            VideoCallClickListener(this,
                2
            )
        )
        viewBinding.selectRecipients.setOnClickListener(
            VideoCallClickListener(this,
                3
            )
        )
        viewBinding.addNumbers.setOnClickListener(
            VideoCallClickListener(this,
                4
            )
        )
        viewBinding.sendButton.setOnClickListener(
            VideoCallClickListener(this,
                5
            )
        )
    }

    companion object
}
