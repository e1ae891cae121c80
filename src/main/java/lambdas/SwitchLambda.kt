package lambdas

import lambdas.ActionDispatcher
import activity.CreationExtrasOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.camera.callbacks.DispatchFunction0
import app.dispatch.AlgorithmFactory
import functions.Factory
import java.io.ByteArrayInputStream
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.f_2
import kotlinx.coroutines.y_2
import loader.ComponentsHolder
import onboarding.OnboardingFragment
import onboarding.OnboardingViewModel
import owners.StoreOwnerProducer
import platform.AttachStateListener
import platform.ContainerListener
import platform.HostView
import app.dispatch2.SwitchFunction0
import protobuf.BaseMessageParser
import protobuf.MessageParser
import reflect.ClassData
import reflect.ClassImpl
import reflect.ReflectionUtils
import serialization.DeserializationConfig
import tls.Endpoint
import tls.PinningPolicy
import tls.SessionInfo
import types.TypeRef
import uk.co.lanridor.screen.updateprofile.ui.UpdateProfileThankYouFragment
import app.util3.CommonUtils
import viewmodel.ImageFileHelper

/**
 * No-argument lambda shared by several call sites; [caseIndex] selects which body runs,
 * and the three captured values are read according to that body.
 */
class SwitchLambda(
    @JvmField val receiver: Any?,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val caseIndex: Int
) : Lambda<Any>(0), Factory {

    /**
     * Indices 0 to 5 pick their own body; any other value, including negatives, runs the default
     * body.
     */
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> invokeLambda0()
            1 -> invokeLambda1()
            2 -> invokeLambda2()
            3 -> invokeLambda3()
            4 -> invokeLambda4()
            5 -> invokeLambda5()
            else -> invokeLambdaDefault()
        }
    }

    private fun invokeLambda0(): Any {
        val pinner = receiver as PinningPolicy
        // This body needs a chain cleaner and throws if it is null, whereas the default body uses
        // the certificates unchanged.
        val chainCleaner = pinner.chainCleaner!!
        val elements = firstArg as SessionInfo
        val traceIds = elements.peerCertificates()
        val address = secondArg as Endpoint
        // Only the host part of the endpoint URL is passed to the cleaner, not the full URL.
        return chainCleaner.clean(address.url.host, traceIds)
    }

    private fun invokeLambda1(): Any {
        val fragment = receiver as UpdateProfileThankYouFragment
        val ownerProducer = firstArg as SwitchFunction0
        val extrasProducer = secondArg as DispatchFunction0
        val ownerProducerResult = ownerProducer.invoke() as ViewModelStoreOwner
        val storeOwnerProducerResult = ownerProducerResult.viewModelStore
        // Extras from the owner take priority; the fragment's extras are used only when the owner
        // does not supply them.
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
            extrasProducer
        )
    }

    private fun invokeLambda2(): Any {
        val view = receiver as HostView
        val listener = firstArg as AttachStateListener
        // The view's attach listener is removed first, then the container listener is dropped from
        // the view's holder, so neither callback is left behind.
        view.removeOnAttachStateChangeListener(listener)
        val disposer = secondArg as ContainerListener
        val releaseCompanion = AlgorithmFactory.getListenerHolder(view)
        releaseCompanion.listeners.remove(disposer)
        // Returns Unit because invoke must return a non-null value.
        return Unit
    }

    private fun invokeLambda3(): Any {
        val parser = receiver as MessageParser
        val byteInput = firstArg as ByteArrayInputStream
        val holder = secondArg as ComponentsHolder
        val pAst = holder.components.configuration as DeserializationConfig
        // The extension registry from the deserialization configuration is passed in so that
        // extension fields are parsed, not skipped.
        val protoBuf = pAst.extensionRegistry
        return (parser as BaseMessageParser).parseFrom(byteInput, protoBuf)
    }

    private fun invokeLambda4(): Any {
        val classDescriptor = receiver as TypeRef
        val kClass = firstArg as ClassData
        val typeToken = secondArg as ClassImpl
        val ownerClass = classDescriptor.typeConstructor().declaredClassifier()
        if (ownerClass !is f_2)
            throw y_2("Supertype not a class: $ownerClass")
        val kotlinClass = ReflectionUtils.toJavaClass(ownerClass)
            ?: throw y_2("Unsupported superclass of $kClass: $ownerClass")
        val javaType = typeToken.jClass
        // A superclass match returns the generic superclass, keeping its type arguments.
        return if (javaType.superclass == kotlinClass) {
            javaType.genericSuperclass!!
        } else {
            // interfaces and genericInterfaces share one order, so a match at index 1 of [A, B]
            // maps to genericInterfaces[1].
            val index = javaType.interfaces.indexOf(kotlinClass)
            if (index < 0)
                throw y_2("No superclass of $kClass in Java reflection for $ownerClass")
            javaType.genericInterfaces[index]!!
        }
    }

    private fun invokeLambda5(): Any {
        val fragment = receiver as OnboardingFragment
        val ownerProducer = firstArg as StoreOwnerProducer
        val extrasProducer = secondArg as ActionDispatcher
        val ownerProducerResult = ownerProducer.invoke() as ViewModelStoreOwner
        val storeOwnerProducerResult = ownerProducerResult.viewModelStore
        // As in case 1, the owner's extras win over the fragment's.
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
            extrasProducer
        )
    }

    private fun invokeLambdaDefault(): Any {
        val input = firstArg as List<Certificate>
        val pinner = receiver as PinningPolicy
        val chainCleaner = pinner.chainCleaner
        // Without a chain cleaner the certificates are used as given.
        val aliasResult = if (chainCleaner != null) chainCleaner.clean(secondArg as String, input) else input
        // Any element that is not an X509Certificate throws ClassCastException here.
        return (aliasResult as Iterable<*>).map { it as X509Certificate }
    }
}
