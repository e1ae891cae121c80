package lambdas

import editor.EditorSessionCache
import app.editteam.EditTeamViewModel
import app.di4.SnackbarUtils
import nodes.LocalResolver
import uk.co.lanridor.R
import uk.co.lanridor.data.pagers.local.PagerDatabase_Impl
import uk.co.lanridor.data.source.local.ForwardDatabase_Impl
import uk.co.lanridor.screen.onboarding.NewSpecialityFragment
import uk.co.lanridor.usecase.users.LoadAffiliationsUseCase
import uk.co.lanridor.usecase.users.LoadInterestsUseCase
import uk.co.lanridor.usecase.users.LoadSpecialitiesUseCase

/**
 * A class that does different work for each of several callsites, selected by [kind].
 */
class ActionDispatcher(
    val kind: Int,
    val target: Any,
) : () -> Any {
    /**
     * Each branch casts target to the type its kind expects, so pairing a kind with the wrong
     * target throws ClassCastException. Branches that only run side effects return Unit.
     */
    override fun invoke(): Any {
        return when (kind) {
            6 -> (target as EditTeamViewModel).featureFlags.snapshot().enabled
            12 -> PagerDatabase_Impl.createPagerDao(target as PagerDatabase_Impl)
            13 -> ForwardDatabase_Impl.createForwardDao(target as ForwardDatabase_Impl)
            14 -> LoadAffiliationsUseCase.fetchUserCreationToken(target as LoadAffiliationsUseCase)
            15 -> LoadInterestsUseCase.fetchUserCreationToken(target as LoadInterestsUseCase)
            16 -> LoadSpecialitiesUseCase.fetchUserCreationToken(target as LoadSpecialitiesUseCase)
            21 -> {
                val newSpecialityFragment = target as NewSpecialityFragment
                val requireContext = newSpecialityFragment.requireContext()
                SnackbarUtils.showSnackbar(requireContext,
                    newSpecialityFragment.getString(
                        R.string.new_speciality_help_email_address), null, null)
                Unit
            }
            else -> {
                val editorSessionCache = target as EditorSessionCache
                editorSessionCache.pendingBitmap = null
                LocalResolver.detach(editorSessionCache)
                LocalResolver.unbind(editorSessionCache)
                LocalResolver.release(editorSessionCache)
                true
            }
        }
    }

}
