/*
 * Shows the update-profile welcome layout. It sets a shared-element enter transition in onCreate,
 * inflates and keeps a data binding in onCreateView, and then attaches the start button's click
 * action in onViewCreated.
 */
package uk.co.lanridor.screen.updateprofile.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.chat.binding.LinearButtonBinding
import app.camera.callbacks.CallbackFunction
import transition.SharedElementTransition
import uk.co.lanridor.R
import views.setClickAction

class UpdateProfileWelcomeFragment : Fragment() {

    lateinit var dataBinding: LinearButtonBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context: Context = requireContext()
        // The transition is assigned during onCreate, before any view exists, so it applies when
        // the layout enters.
        SharedElementTransition(context)
            .create().also { sharedElementEnterTransition = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated root is not attached here; the fragment manager adds it to the container.
        return DataBindingUtil.inflate<LinearButtonBinding>(
            /* inflater = */ layoutInflater,
            /* layoutId = */ R.layout.layout_update_profile_welcome,
            /* parent = */ container,
            /* attachToParent = */ false,
            /* bindingComponent = */ null
        ).apply {
            // onViewCreated depends on this assignment having happened, since it reads
            // dataBinding.start.
            dataBinding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dataBinding.start.setClickAction(
            CallbackFunction(19, this)
        )
    }
}
