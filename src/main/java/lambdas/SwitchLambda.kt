/*
 * Implements a zero-argument lambda whose body is picked by caseIndex: case 1 builds an
 * OnboardingViewModel for an UpdateProfileThankYouFragment through
 * ImageFileHelper.resolveViewModel, and every other index returns a certificate list from a
 * PinningPolicy as X509Certificate values. The captured receiver, firstArg and secondArg are cast
 * differently in each case, so a caller must pair each index with matching argument types or
 * invoke throws ClassCastException.
 */
package lambdas

import activity.CreationExtrasOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.camera.callbacks.DispatchFunction0
import functions.Factory
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda
import onboarding.OnboardingViewModel
import app.dispatch2.SwitchFunction0
import tls.PinningPolicy
import uk.co.lanridor.screen.updateprofile.ui.UpdateProfileThankYouFragment
import app.util3.CommonUtils
import di.ImageFileHelper
import org.koin.core.parameter.ParametersHolder

/**
 * No-argument lambda shared by several call sites; [caseIndex] selects which body runs,
 * and the three captured values are read according to that body.
 */
class SwitchLambda(
    @JvmField val receiver: Any?,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val caseIndex: Int
) : Lambda<Any?>(0), Factory {

    override fun invoke(): Any {
        // Only 1 is matched explicitly; 0 or any other value falls through to the certificate
        // body.
        return when (caseIndex) {
            1 -> invokeLambda1()
            else -> invokeLambdaDefault()
        }
    }

    private fun invokeLambda1(): Any {
        val fragment = receiver as UpdateProfileThankYouFragment
        val ownerProducer = firstArg as SwitchFunction0
        val extrasProducer = secondArg as DispatchFunction0
        // The owner producer runs on every invoke, so the store comes from whatever owner it
        // returns at that moment.
        val ownerProducerResult = ownerProducer.invoke() as ViewModelStoreOwner
        val storeOwnerProducerResult = ownerProducerResult.viewModelStore
        // Extras come from the owner when it is a CreationExtrasOwner; otherwise, or when its
        // extras are null, the fragment's own defaults are used.
        val extrasResult = if (ownerProducerResult is CreationExtrasOwner) {
            ownerProducerResult.defaultViewModelCreationExtras
        } else {
            null
        } ?: fragment.defaultViewModelCreationExtras
        val koinScope = CommonUtils.getKoinScope(fragment)
        return ImageFileHelper.resolveViewModel(
            OnboardingViewModel::class,
            storeOwnerProducerResult,
            extrasResult,
            null,
            koinScope,
            extrasProducer as () -> ParametersHolder
        )
    }

    private fun invokeLambdaDefault(): Any {
        val input = firstArg as List<Certificate>
        val pinner = receiver as PinningPolicy
        val chainCleaner = pinner.chainCleaner
        // Without a chain cleaner the certificates are used as given.
        val aliasResult = if (chainCleaner != null) chainCleaner.clean(secondArg as String, input) else input
        // Each element is cast on its own, so a non-X509 certificate in the list throws
        // ClassCastException instead of being skipped.
        return (aliasResult as Iterable<*>).map { it as X509Certificate }
    }
}
