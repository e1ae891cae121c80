/*
 * Role step of onboarding: Next stays disabled until the view model holds a non-empty selected
 * role, and then it leads to the name step.
 */
package uk.co.lanridor.screen.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.chat.binding.AbstractSetupBinding as LayoutRoleBinding
import onboarding.OnboardingFragment
import views.setClickAction
import uk.co.lanridor.R

class RoleFragment : OnboardingFragment() {
    lateinit var dataBinding: LayoutRoleBinding
    override val fieldName = "Role Screen in Onboarding"
    override val fieldType = "ROLE"
    override val stepIndex: Int = 3

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        dataBinding = LayoutRoleBinding.inflate(layoutInflater, container, false)
        return dataBinding.root
    }

    override fun onBindComplete() {
        // The enabled state set by the selectedRole observer is the only guard; the click itself
        // does not check the role.
        dataBinding.next.setClickAction { findNavController().navigate(R.id.nextToName) }
    }

    override fun onSetupComplete() {
        // Runs on each role change, so clearing the role disables Next again.
        viewModel.selectedRole.observe(viewLifecycleOwner) { role ->
            dataBinding.next.isEnabled = role.isNotEmpty()
        }
    }
}
