package app.logout

import androidx.camera.core.impl.m_2
import app.connection2.IdentityManager
import io.reactivex.functions.Action

/** The logout use case's last step, after the disconnect: forgets the authenticated user (held in d). */
class LogoutAction(private val useCase: m_2) : Action {
    override fun run() {
        (useCase.d as IdentityManager).setIdentity(null)
    }
}
