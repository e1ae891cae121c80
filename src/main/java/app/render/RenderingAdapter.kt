/*
 * Bundles several unrelated roles behind one class: the integer type code picked at construction
 * says which role an instance plays, and target holds the object that role works on. Each method
 * casts target to the one kind it needs, so calling a method whose role does not match the
 * instance throws ClassCastException. The secondary constructors fix common pairings of type code
 * and target. The roles are balancing rope byte strings on a Stack, choosing camera feature
 * groups, version counters in a state flow, rendering declarations through a DescriptorPrinter,
 * list and pager layout callbacks, and forwarding errors, results and insets.
 */
@file:OptIn(androidx.camera.core.ExperimentalSessionConfig::class)

package app.render

import accessibility.ViewCommand
import app.ui.base.ItemBinder
import app.ui.base.ItemViewHolder
import aliases.AliasedTypeDeclaration
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.media.MediaCodec
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.featuregroup.impl.resolver.FeatureGroupResolutionResult
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.internal.CameraUseCaseAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import api.ApiService
import authentication.AuthenticationPresenter
import builtins.BuiltInNames
import builtins.TypeChecks
import bytestring.ByteString
import bytestring.RopeByteString
import callbacks.DisplayCallbacks
import capture.EncoderErrorListener
import cards.CardClickHandler
import com.ixtalia.domain.common.BaseModel
import common.UnitValue
import config.Dependency
import core.CaptureUseCase
import core.Logger
import core.SessionConfig
import declarations.ClassDeclaration
import declarations.ConstructorDeclaration
import declarations.FunctionDeclaration
import declarations.ModuleDeclaration
import declarations.PackageFragmentDeclaration
import declarations.PackageViewDeclaration
import declarations.PropertyAccessorDeclaration
import declarations.PropertyDeclaration
import declarations.PropertyGetterDeclaration
import declarations.PropertySetterDeclaration
import declarations.ReceiverParameterDeclaration
import declarations.TypeAliasDeclaration
import declarations.TypeParameterDeclaration
import declarations.ValueParameterDeclaration
import declarationutils.DescriptorChecks
import display.MessageDisplay
import disposables.Disposable
import edgetoedge.InsetsHolder
import feature.FeatureSetting
import featuregroup.FeatureGroup
import flow.MutableStateFlow
import flow.StateFlows
import flow.getValue
import futures.FutureCallback
import handlers.OutcomeHandler
import inappmessaging.DisplayCallback
import instances.ProvidedInstance
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import declarations.DeclarationDescriptorVisitor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlinx.coroutines.flow.FlowCollector
import listeners.ResultListener
import model.Outcome
import model.Source
import names.SpecialNames
import pager.PageAccessibilityProvider
import patients.PatientProfileState
import providers.Provider
import observers.SingleObserver
import recording.EncoderCallbacks
import recycler.ChildBoundsCallback
import recycler.ItemLayoutManager
import recycler.ItemLayoutParams
import registry.Registry
import remote.RemoteDataSource
import renderer.AccessorRenderingPolicy
import renderer.DescriptorPrinter
import renderer.ParameterTransform
import renderer.RendererModifier
import renderer.RendererOptions
import renderer.SupertypeTransform
import resolution.FeatureGroupResult
import resolution.UnsupportedResult
import shape.AdjustedCornerSize
import shape.CornerSize
import shape.InsetSource
import shape.RelativeCornerSize
import uk.co.lanridor.R
import uk.co.lanridor.screen.common.fileviewholder.FileViewHolder
import uk.co.lanridor.screen.common.redesigned.RedesignedCardViewHolder
import uk.co.lanridor.screen.common.redesigned.RedesignedTaskViewHolder
import uk.co.lanridor.screen.patientprofile.FileClickListener
import uk.co.lanridor.screen.patientprofile.PatientInfoUpdater
import validation.FeatureGroupValidator
import viewinsets.InsetsListener
import viewinsets.InsetsSnapshot
import java.util.Arrays
import java.util.HashSet
import java.util.Stack

/**
 * Multi-purpose callback, adapter and renderer; [type] selects how the shared members behave
 * and what [target] holds.
 */
class RenderingAdapter(
    @JvmField val type: Int,
    @JvmField var target: Any?
) : FutureCallback<Any?>, ItemBinder, SingleObserver<Any?>, ViewCommand, ChildBoundsCallback, DisplayCallback,
    DeclarationDescriptorVisitor<Any, Any?>,
    Provider, ResultListener, InsetsListener {

    companion object {
        @JvmField
        @Volatile
        var sInstance: RenderingAdapter? = null

        /**
         * Sizes the image memory cache from the device's per-app memory class, which is given in
         * megabytes.
         */
        private fun createPicassoCache(context: Context): com.squareup.picasso.LruCache {
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // FLAG_LARGE_HEAP is set when the app asks for a large heap, and only then is the
            // larger memory class used.
            val largerHeap = (context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0
            // The product is built with Long operands before toInt, so 1024 * 1024 * memoryClass
            // cannot overflow Int for large memory classes.
            val memoryClass = if (largerHeap) activityManager.largeMemoryClass else activityManager.memoryClass
            // Use 1/7th of the available memory for this memory cache.
            val size = (1024L * 1024L * memoryClass / 7).toInt()
            // Worked example: a memoryClass of 256 gives 268435456 / 7 = 38347922 bytes, a little
            // over 36 MB.
            return com.squareup.picasso.LruCache(size)
        }

        /**
         * Picks the target a type code needs when no other object is supplied. Type 9 wraps a
         * nested adapter of type 10, type 26 has no target, and unlisted codes get a HashSet.
         */
        private fun createTargetFor(type: Int): Any? {
            return when (type) {
                9 -> RenderingAdapter(0.toByte(), 10)
                26 -> null
                // balanceRope casts target to a Stack, so adapters that balance ropes must be
                // built with type 13.
                13 -> Stack<Any?>()
                else -> HashSet<Any?>()
            }
        }
    }

    /**
     * Type 25 keeps the service as its target.
     */
    constructor(service: ApiService) : this(25, service)

    /**
     * Type 23 keeps the remote data source as its target.
     */
    constructor(remoteDS: RemoteDataSource) : this(23, remoteDS)

    /**
     * Type 12 keeps a newly sized memory cache as its target.
     */
    constructor(context: Context) : this(12, createPicassoCache(context))

    /**
     * The Byte parameter is never read; it only sets this overload apart from the single-Int
     * constructor, and i becomes the type code.
     */
    constructor(b: Byte, i: Int) : this(i, createTargetFor(i))

    // Holds one version counter per table.
    constructor(i: Int) : this(3, StateFlows.create(IntArray(i)))

    /**
     * Only works for type 3 instances. It returns Nothing because the collect call never finishes
     * normally, so it ends only by cancellation or by an exception thrown from the collector.
     */
    suspend fun collectValues(collector: FlowCollector<IntArray>): Nothing {
        (target as MutableStateFlow<IntArray>).collect(collector)
    }

    /**
     * Adds a byte string to the stack in target (type 13). Balanced pieces go onto the stack, and
     * the stack keeps longer, earlier pieces below shorter, later ones. When a new piece is too
     * short for the top entry, short entries are merged into ropes first. Unbalanced ropes are
     * split and their children handled in left-to-right order, so the stack's contents joined from
     * bottom to top still give the original bytes.
     */
    fun balanceRope(byteString: ByteString) {
        if (byteString.isBalanced()) {
            val byteStringLength = byteString.size()
            // binarySearch returns the index on a hit, or -(insertion point) - 1 on a miss. After
            // the let and the +1, both cases land on the first table entry greater than the
            // length. For an ascending table such as [1, 2, 3, 5, 8], a length of 4 gives -4, then
            // 2, then 3 (entry 5). A length of 5 hits index 3 and gives 4 (entry 8).
            val minLengthIndex = Arrays.binarySearch(RopeByteString.MIN_LENGTH_BY_DEPTH, byteStringLength)
                .let { if (it < 0) -(it + 1) - 1 else it } + 1
            val minLength = RopeByteString.MIN_LENGTH_BY_DEPTH[minLengthIndex]
            val stack = (target as Stack<ByteString>)
            // When the top entry is at least this long, pushing keeps the stack ordered, so no
            // merging is needed.
            if (stack.isEmpty() || stack.peek().size() >= minLength) {
                stack.push(byteString)
                return
            }
            // Uses the threshold one step below the new piece's, so only entries shorter than that
            // are merged before the new piece joins.
            val newDepthCutoff = RopeByteString.MIN_LENGTH_BY_DEPTH[minLengthIndex - 1]
            var byteString1: ByteString = stack.pop()
            while (stack.isNotEmpty() && stack.peek().size() < newDepthCutoff) {
                val byteString2 = stack.pop()
                // The popped entry is older, so it goes on the left to keep the bytes in order.
                byteString1 = RopeByteString(byteString2, byteString1)
            }
            // The incoming piece comes last in the byte order, so it is always the right child.
            var newRope = RopeByteString(byteString1, byteString)
            while (stack.isNotEmpty()) {
                // The threshold is worked out again from the merged rope's total length, because
                // each merge makes it longer and raises the bar the next stack entry must meet to
                // stay separate.
                val breakIndex = Arrays.binarySearch(RopeByteString.MIN_LENGTH_BY_DEPTH, newRope.totalLength)
                    .let { if (it < 0) -(it + 1) - 1 else it } + 1
                val breakLength = RopeByteString.MIN_LENGTH_BY_DEPTH[breakIndex]
                // Stops merging as soon as the entry below is long enough, which keeps the
                // ordering rule in place for the push that follows.
                if (stack.peek().size() >= breakLength) break
                val prefix = stack.pop()
                newRope = RopeByteString(prefix, newRope)
            }
            stack.push(newRope)
            return
        }

        // Any byte string that is not balanced must be a rope; every other kind is rejected.
        if (byteString !is RopeByteString) {
            throw IllegalArgumentException(
                "Has a new type of ByteString been created? Found ${byteString.javaClass}"
            )
        }

        // Left comes before right so the pieces reach the stack in byte order.
        balanceRope(byteString.left)
        balanceRope(byteString.right)
    }

    /**
     * Searches subsets of the optional features in list from index on, with featureSettingsSet
     * holding those already chosen. Each call branches on including list[index] or leaving it out,
     * and inclusion is tried first, so the first supported result keeps as many of the earlier
     * features as it can. For list [A, B] the leaves are tried in the order {A, B}, {A}, {B}, {}.
     * With n optional features there are at most 2^n leaf checks.
     */
    fun resolveGroups(
        sessionConfig: SessionConfig,
        list: ArrayList<FeatureSetting>,
        index: Int,
        featureSettingsSet: List<FeatureSetting>
    ): FeatureGroupResult {
        if (index >= list.size) {
            // At a leaf, the required features come first and the chosen optional ones after;
            // target must be the camera's CameraInfoInternal.
            val resolvedFeatures = sessionConfig.requiredFeatures + featureSettingsSet
            Logger.log(3, "DefaultFeatureGroupResolver")
            val cameraInfo = target as CameraInfoInternal

            val featureGroup = FeatureGroup(resolvedFeatures)
            // Any single unsupported feature rejects the whole combination before the costlier
            // group validation runs.
            for (featureSettings in resolvedFeatures) {
                if (!featureSettings.isSupported(sessionConfig, cameraInfo)) {
                    Logger.log(3, "CameraInfoInternal")
                    return UnsupportedResult.INSTANCE
                }
            }
            // Both kinds of validation failure are turned into an unsupported result, so the
            // caller falls back to the next combination instead of getting an exception.
            try {
                FeatureGroupValidator.validate(cameraInfo, sessionConfig, featureGroup)
            } catch (e: IllegalArgumentException) {
                Logger.log(3, "CameraInfoInternal")
                return UnsupportedResult.INSTANCE
            } catch (e: `CameraUseCaseAdapter$CameraException`) {
                Logger.log(3, "CameraInfoInternal")
                return UnsupportedResult.INSTANCE
            }
            return `FeatureGroupResolutionResult$Supported`(FeatureGroup(resolvedFeatures))
        }

        // Try with the next optional feature first, then without it.
        val result = resolveGroups(sessionConfig, list, index + 1, featureSettingsSet + list[index])
        if (result is `FeatureGroupResolutionResult$Supported`) {
            return result
        }
        return resolveGroups(sessionConfig, list, index + 1, featureSettingsSet)
    }

    /**
     * Adds one to the counter of each table id in tableIds, for type 3 instances. It copies the
     * current array, changes the copy and publishes it with compareAndSet, retrying if another
     * thread changed the value in between. Ids are matched as boxed Integers, so ids outside 0
     * until size, or of another boxed type such as Long, change nothing. Example: counts [0, 0, 0]
     * and ids {0, 2} give [1, 0, 1].
     */
    fun incrementCounts(tableIds: Set<Any?>) {
        val set = tableIds
        // An empty set returns before reading or replacing the flow's value, so collectors see no
        // new array.
        if (set.isEmpty()) return
        val map = target as MutableStateFlow<IntArray>
        while (true) {
            val current = map.getValue() as IntArray
            val size = current.size
            val updated = IntArray(size)
            for (i in 0 until size) {
                updated[i] = if (set.contains(Integer.valueOf(i))) current.get(i) + 1 else current.get(i)
            }
            // A failed compareAndSet means the array read above is stale, so the loop reads again
            // and rebuilds from the newer counts.
            if (map.compareAndSet(current, updated)) break
        }
    }

    /**
     * The view-level steps run only when a child exists at i; removeViewAt is called whether or
     * not one was found.
     */
    fun removeChildAt(i: Int) {
        val recyclerView = target as RecyclerView
        val view = recyclerView.getChildAt(i)
        if (view != null) {
            recyclerView.t(view)
            view.clearAnimation()
        }
        recyclerView.removeViewAt(i)
    }

    /**
     * getAndSet(null) both reads and clears the pending mode under the lock, so a second call does
     * nothing until a new mode is stored. The mode is applied only when it differs from the
     * current one.
     */
    fun flushPendingSelection() {
        val capture = target as CaptureUseCase
        synchronized(capture.lockedMode) {
            val currentState = capture.lockedMode.getAndSet(null) ?: return
            if (currentState != capture.getMode()) {
                capture.applyMode()
            }
        }
    }

    /**
     * Writes a function signature in this order: annotations, context receivers, visibility,
     * modality, modifiers, override, expect/actual, the fun keyword, type parameters, receiver,
     * name, value parameters, return type and where clause. When startFromName is true, everything
     * before the name is skipped. The option flags are read through their delegates using the
     * PROPERTIES entry for each one.
     */
    fun renderFunction(function: FunctionDescriptor, builder: StringBuilder) {
        val renderer = target as DescriptorPrinter
        val options = renderer.options
        if (!renderer.startFromName()) {
            if (!(options.startFromDeclarationKeyword.getValue(options, RendererOptions.PROPERTIES[5]) as Boolean)) {
                renderer.renderAnnotations(builder, function, null)
                val contextReceiverParameters = function.getContextReceiverParameters()
                renderer.renderContextReceivers(builder, contextReceiverParameters)
                val visibility = function.getVisibility()
                renderer.renderVisibility(visibility, builder)
                renderer.renderModalityForCallable(builder, function)
                if ((options.fullModifiers.getValue(options, RendererOptions.PROPERTIES[43]) as Boolean)) {
                    renderer.renderMemberModifiers(function, builder)
                }
                renderer.renderOverride(builder, function)
                if ((options.fullModifiers.getValue(options, RendererOptions.PROPERTIES[43]) as Boolean)) {
                    // An operator or infix modifier is dropped when any overridden function
                    // already has it, unless alwaysRenderModifiers is set, so inherited modifiers
                    // are not shown twice.
                    var isOperator: Boolean = function.isOperator()
                    if (isOperator && function.getOverriddenDescriptors().any { it.isOperator() } &&
                        !(options.alwaysRenderModifiers.getValue(options, RendererOptions.PROPERTIES[39]) as Boolean)
                    ) {
                        isOperator = false
                    }
                    var isInfix: Boolean = function.isInfix()
                    if (isInfix && function.getOverriddenDescriptors().any { it.isInfix() } &&
                        !(options.alwaysRenderModifiers.getValue(options, RendererOptions.PROPERTIES[39]) as Boolean)
                    ) {
                        isInfix = false
                    }
                    renderer.renderModifier("tailrec", builder, function.isTailrec())
                    renderer.renderModifier("suspend", builder, function.isSuspend())
                    renderer.renderModifier("inline", builder, function.isInline())
                    renderer.renderModifier("infix", builder, isInfix)
                    renderer.renderModifier("operator", builder, isOperator)
                } else {
                    // Without full modifiers, suspend is the only modifier shown.
                    renderer.renderModifier("suspend", builder, function.isSuspend())
                }
                renderer.renderExpectActual(builder, function)
                if (renderer.isVerbose()) {
                    if (function.isHiddenToOvercomeSignatureClash()) {
                        builder.append("/*isHiddenToOvercomeSignatureClash*/ ")
                    }
                    if (function.isHiddenForResolutionEverywhereBesideSupercalls()) {
                        builder.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ")
                    }
                }
            }
            builder.append(renderer.renderKeyword("fun")).append(" ")
            val typeParameters = function.getTypeParameters()
            renderer.renderTypeParameters(typeParameters, builder, true)
            renderer.renderReceiver(builder, function)
        }
        renderer.renderName(function, builder, true)
        val valueParameters = function.getValueParameters()
        val argumentsAsDotSeparatedString = function.J()
        renderer.renderValueParameters(valueParameters, argumentsAsDotSeparatedString, builder)
        renderer.renderReceiverAfterName(builder, function)
        val returnType = function.getReturnType()
        // A Unit return type is left out unless unitReturnType is set. For example, fun f(): Unit
        // renders as "fun f()". A null return type is written as "[NULL]" instead of being
        // skipped.
        if (!(options.withoutReturnType.getValue(options, RendererOptions.PROPERTIES[10]) as Boolean)) {
            if ((options.unitReturnType.getValue(options, RendererOptions.PROPERTIES[9]) as Boolean) ||
                returnType == null || !TypeChecks.isClassType(returnType, BuiltInNames.UNIT)
            ) {
                builder.append(": ").append(if (returnType == null) "[NULL]" else renderer.renderType(returnType))
            }
        }
        // The where suffix reads the type parameters again, so constraints go after the return
        // type.
        val typeParameters = function.getTypeParameters()
        renderer.renderWhereSuffix(builder, typeParameters)
    }

    /**
     * str is the accessor word ("getter" or "setter") passed in by the getter and setter visitor
     * methods. PRETTY writes modifiers and then, for example, "getter for " followed by the
     * property. DEBUG renders the accessor as a full function. Any other policy writes nothing.
     */
    fun renderAccessor(accessor: PropertyAccessorDeclaration, builder: StringBuilder, str: String) {
        val renderer = target as DescriptorPrinter
        val options = renderer.options
        when ((options.accessorRenderingPolicy.getValue(options, RendererOptions.PROPERTIES[32])) as AccessorRenderingPolicy) {
            AccessorRenderingPolicy.PRETTY -> {
                renderer.renderMemberModifiers(accessor, builder)
                builder.append("$str for ")
                val property = accessor.getCorrespondingProperty()
                DescriptorPrinter.renderProperty(renderer, property, builder)
            }
            AccessorRenderingPolicy.DEBUG -> renderFunction(accessor, builder)
            else -> return
        }
    }

    /**
     * Codec exceptions are reported with code 1 and every other throwable with code 0; the message
     * and the throwable go through unchanged.
     */
    override fun reportError(e: Throwable) {
        val callbacks = target as EncoderCallbacks
        val listener = callbacks.errorListener as EncoderErrorListener
        if (e is MediaCodec.CodecException) {
            listener.notifyError(1, e.message, e)
        } else {
            listener.notifyError(0, e.message, e)
        }
    }

    override fun handleResult(outcome: Outcome) {
        val handler = target as OutcomeHandler
        handler.handle(outcome)
    }

    /**
     * Builds a new ProvidedInstance on every call from two fields of the holder in target, cast to
     * Source and Dependency.
     */
    override fun create(): Any {
        val holder = target as androidx.appcompat.widget.c0_2
        return ProvidedInstance(holder.q as Source, holder.x as Dependency)
    }

    override fun refreshDisplay() {
        val controller = (target as MessageDisplay).controller
        // Returns when no message is being shown, so impressions are reported only for a current
        // message and only when callbacks are set.
        val inAppMessage = controller.currentMessage ?: return
        if (controller.callbacks != null) {
            Log.isLoggable("FIAM.Display", Log.INFO)
            (controller.callbacks as DisplayCallbacks).notifyImpression()
        }
    }

    /**
     * Like the other visitor methods here, this expects data to be the StringBuilder being
     * written, and returns UnitValue.INSTANCE as the visitor's result.
     */
    override fun d(descriptor: TypeParameterDeclaration, data: Any?): Any {
        (target as DescriptorPrinter).renderTypeParameter(descriptor, data as StringBuilder, true)
        return UnitValue.INSTANCE
    }

    /**
     * Stores the left, top and right insets in the holder before asking it to apply them, and
     * returns the insets it was given unchanged.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        val holder = target as InsetsHolder
        holder.insetLeft = insets.getLeft()
        holder.insetTop = insets.getTop()
        holder.insetRight = insets.getRight()
        holder.applyInsets()
        return insets
    }

    /**
     * Writes the package header. In debug mode it adds the owning module, as in "package a.b in
     * context of <module>".
     */
    override fun f(descriptor: PackageViewDeclaration, data: Any?): Any {
        val renderer = target as DescriptorPrinter
        val builder = data as StringBuilder

        val options = renderer.options
        val fqName = descriptor.fqName
        renderer.renderPackageHeader(fqName, "package", builder)
        if (options.getDebugMode()) {
            builder.append(" ").append("in context of").append(" ")
            renderer.renderName(descriptor.module, builder, false)
        }
        return UnitValue.INSTANCE
    }

    /**
     * Produces a line such as "typealias Names<T> = List<T>": annotations, visibility and
     * modifiers, then the name, declared and captured type parameters and the underlying type
     * after " = ".
     */
    override fun g(descriptor: TypeAliasDeclaration, data: Any?): Any {
        val renderer = target as DescriptorPrinter
        val builder = data as StringBuilder
        renderer.renderAnnotations(builder, descriptor, null)
        val visibility = descriptor.visibility
        renderer.renderVisibility(visibility, builder)
        renderer.renderMemberModifiers(descriptor, builder)
        builder.append(renderer.renderKeyword("typealias"))
        builder.append(" ")
        renderer.renderName(descriptor, builder, true)
        val typeParameters = descriptor.getDeclaredTypeParameters()
        renderer.renderTypeParameters(typeParameters, builder, false)
        renderer.renderCapturedTypeParameters(descriptor, builder)
        builder.append(" = ").append(renderer.renderType((descriptor as AliasedTypeDeclaration).getUnderlyingType()))
        return UnitValue.INSTANCE
    }

    override fun goToPreviousPage(view: View): Boolean {
        val viewPager2 = view as ViewPager2
        val provider = target as PageAccessibilityProvider
        // The target page is one before the current item of the view passed in. The move is made
        // on the provider's pager, and only when its L2 flag is set. The method returns true
        // either way.
        val item = viewPager2.currentItem - 1
        val pager = provider.pagerView as ViewPager2
        if (pager.L2) {
            pager.b(item)
        }
        return true
    }

    /**
     * Subtracts the left margin from the decorated left edge to get the outer start. For example,
     * a left edge of 40 and a margin of 8 give 32.
     */
    override fun getStartOffset(view: View): Int {
        val lp = view.layoutParams as ItemLayoutParams
        return ItemLayoutManager.getDecoratedLeft(view) - lp.leftMargin
    }

    /**
     * Renders a class-like declaration. Enum entries skip visibility, type parameters, constructor
     * and supertypes. Companion objects get special naming, and the primary constructor and
     * supertypes are added only when the options allow and the kind needs them.
     */
    override fun j(descriptor: ClassDeclaration, data: Any?): Any {
        val renderer = target as DescriptorPrinter
        val builder = data as StringBuilder
        val options = renderer.options
        val isEnumEntry: Boolean = descriptor.getKind() === ClassKind.ENUM_ENTRY
        if (!renderer.startFromName()) {
            renderer.renderAnnotations(builder, descriptor, null)
            val contextReceivers = descriptor.getContextReceivers()
            renderer.renderContextReceivers(builder, contextReceivers)
            if (!isEnumEntry) {
                val visibility = descriptor.getVisibility()
                renderer.renderVisibility(visibility, builder)
            }
            // Modality is left out where it is implied: abstract on an interface, and final on an
            // object or other singleton kind.
            if ((descriptor.getKind() !== ClassKind.INTERFACE || descriptor.getModality() !== Modality.ABSTRACT) &&
                (!descriptor.getKind().isSingleton() || descriptor.getModality() !== Modality.FINAL)
            ) {
                val modality = descriptor.getModality()
                val defaultModality = DescriptorPrinter.isDefaultModality(descriptor)
                renderer.renderModality(modality, builder, defaultModality)
            }
            renderer.renderMemberModifiers(descriptor, builder)
            renderer.renderModifier("inner", builder, renderer.getModifiers().contains(RendererModifier.INNER) && descriptor.isInner())
            renderer.renderModifier("data", builder, renderer.getModifiers().contains(RendererModifier.DATA) && descriptor.isData())
            renderer.renderModifier("inline", builder, renderer.getModifiers().contains(RendererModifier.INLINE) && descriptor.isInline())
            renderer.renderModifier("value", builder, renderer.getModifiers().contains(RendererModifier.VALUE) && descriptor.isValue())
            renderer.renderModifier("fun", builder, renderer.getModifiers().contains(RendererModifier.FUN) && descriptor.isFun())
            // A type alias check comes first, then companion objects, so both take priority over
            // the plain ClassKind keyword.
            val kind =
                if (descriptor is TypeAliasDescriptor) "typealias"
                else if (descriptor.isCompanionObject()) "companion object"
                else when (descriptor.getKind()) {
                    ClassKind.CLASS -> "class"
                    ClassKind.INTERFACE -> "interface"
                    ClassKind.ENUM_CLASS -> "enum class"
                    ClassKind.OBJECT -> "object"
                    ClassKind.ANNOTATION_CLASS -> "annotation class"
                    ClassKind.ENUM_ENTRY -> "enum entry"
                }
            builder.append(renderer.renderKeyword(kind))
        }
        if (!DescriptorChecks.isCompanion(descriptor)) {
            if (!renderer.startFromName()) DescriptorPrinter.renderSpaceIfNeeded(builder)
            renderer.renderName(descriptor, builder, true)
        } else {
            // With renderCompanionObjectName set, the output reads like "companion object of
            // Outer". When rendering starts from the name, the keyword is added here, because the
            // keyword block above was skipped.
            if (options.renderCompanionObjectName.getValue(options, RendererOptions.PROPERTIES[31]) as Boolean) {
                if (renderer.startFromName()) builder.append("companion object")
                DescriptorPrinter.renderSpaceIfNeeded(builder)
                val containingDeclaration = descriptor.getContainingDeclaration()
                if (containingDeclaration != null) {
                    builder.append("of ")
                    val name = containingDeclaration.getName()
                    builder.append(renderer.renderNameString(name, false))
                }
            }
            // A companion with the default name shows that name only in verbose mode; a companion
            // with its own name always shows it.
            if (renderer.isVerbose() || descriptor.getName() != SpecialNames.DEFAULT_COMPANION) {
                if (!renderer.startFromName()) DescriptorPrinter.renderSpaceIfNeeded(builder)
                val name = descriptor.getName()
                builder.append(renderer.renderNameString(name, true))
            }
        }
        if (!isEnumEntry) {
            val typeParameters = descriptor.getDeclaredTypeParameters()
            renderer.renderTypeParameters(typeParameters, builder, false)
            renderer.renderCapturedTypeParameters(descriptor, builder)
            // Singletons cannot have a constructor, so only non-singleton kinds render "
            // constructor(...)" here, and only when the option is set.
            if (!descriptor.getKind().isSingleton() &&
                (options.renderPrimaryConstructor.getValue(options, RendererOptions.PROPERTIES[7]) as Boolean)
            ) {
                val primaryConstructor = descriptor.getPrimaryConstructor()
                if (primaryConstructor != null) {
                    builder.append(" ")
                    renderer.renderAnnotations(builder, primaryConstructor, null)
                    val constructorVisibility = (primaryConstructor as FunctionDeclaration).getVisibility()
                    renderer.renderVisibility(constructorVisibility, builder)
                    builder.append(renderer.renderKeyword("constructor"))
                    val valueParameters = primaryConstructor.getValueParameters()
                    val argumentsAsDotSeparatedString = primaryConstructor.J()
                    renderer.renderValueParameters(valueParameters, argumentsAsDotSeparatedString, builder)
                }
            }
            if (!(options.withoutSuperTypes.getValue(options, RendererOptions.PROPERTIES[22]) as Boolean) &&
                !TypeChecks.isNothing(descriptor.getDefaultType())
            ) {
                val supertypes = descriptor.getTypeConstructor().getSupertypes()
                // A supertype list made of Any alone is left out, so "class Foo : Any" renders as
                // "class Foo". Classes whose default type is Nothing also get no supertypes.
                if (!supertypes.isEmpty() &&
                    (supertypes.size != 1 || !TypeChecks.isAnyType(supertypes.iterator().next()))
                ) {
                    DescriptorPrinter.renderSpaceIfNeeded(builder)
                    builder.append(": ")
                    supertypes.joinTo(builder, ", ", transform = SupertypeTransform(renderer, 1))
                }
            }
            renderer.renderWhereSuffix(builder, typeParameters)
        }
        return UnitValue.INSTANCE
    }

    override fun k(descriptor: PropertyGetterDeclaration, data: Any?): Any {
        renderAccessor(descriptor, data as StringBuilder, "getter")
        return UnitValue.INSTANCE
    }

    override fun l(descriptor: ConstructorDeclaration, data: Any?): Any {
        // The constructor keyword is written when the option asks for it, for secondary
        // constructors, or when the visibility call reported writing something. For a sealed
        // class's constructor, visibility is shown only when sealedConstructorVisibility is set.
        val isPrimary: Boolean = descriptor.isPrimary
        val renderer = target as DescriptorPrinter
        val builder = data as StringBuilder
        renderer.renderAnnotations(builder, descriptor, null)
        val options = renderer.options
        val isVisible: Boolean =
            if ((options.sealedConstructorVisibility.getValue(options, RendererOptions.PROPERTIES[13]) as Boolean) ||
                descriptor.getConstructedClass().getModality() !== Modality.SEALED
            ) renderer.renderVisibility(descriptor.getVisibility(), builder) else false
        renderer.renderExpectActual(builder, descriptor)
        val isKeywordConstructorPrinted: Boolean =
            (options.renderConstructorKeyword.getValue(options, RendererOptions.PROPERTIES[40]) as Boolean) || !isPrimary || isVisible
        if (isKeywordConstructorPrinted) {
            builder.append(renderer.renderKeyword("constructor"))
        }
        val containingDeclaration = descriptor.getContainingDeclaration()
        if (options.renderConstructorWithName.getValue(options, RendererOptions.PROPERTIES[25]) as Boolean) {
            if (isKeywordConstructorPrinted) builder.append(" ")
            renderer.renderName(containingDeclaration, builder, true)
            renderer.renderTypeParameters(descriptor.getTypeParameters(), builder, false)
        }
        val valueParameters = descriptor.getValueParameters()
        val argumentsAsDotSeparatedString = descriptor.J()
        renderer.renderValueParameters(valueParameters, argumentsAsDotSeparatedString, builder)
        // For a secondary constructor this adds a delegation such as " : this(a, b)". It lists
        // only the primary constructor's parameters that have no default value and are not vararg,
        // and writes nothing if none remain.
        if ((options.renderConstructorDelegation.getValue(options, RendererOptions.PROPERTIES[15]) as Boolean) && !isPrimary) {
            val primaryConstructor = containingDeclaration.T()
            if (primaryConstructor != null) {
                val valueParameters = (primaryConstructor as FunctionDeclaration).getValueParameters()
                val primaryConstructorParameters = valueParameters.filter { parameter: ValueParameterDeclaration ->
                    !parameter.declaresDefaultValue() && parameter.varargElementType == null
                }
                if (primaryConstructorParameters.isNotEmpty()) {
                    builder.append(" : ")
                    builder.append(renderer.renderKeyword("this"))
                    builder.append(
                        primaryConstructorParameters.joinToString(", ", "(", ")", transform = ParameterTransform.INSTANCE)
                    )
                }
            }
        }
        // When the constructor is rendered with its class name, the where clause follows its value
        // parameters.
        if (options.renderConstructorWithName.getValue(options, RendererOptions.PROPERTIES[25]) as Boolean) {
            renderer.renderWhereSuffix(builder, descriptor.getTypeParameters())
        }
        return UnitValue.INSTANCE
    }

    override fun getItemCount(): Int {
        return (target as ItemLayoutManager).getPaddingLeft()
    }

    /**
     * A module is rendered as its name only.
     */
    override fun n(descriptor: ModuleDeclaration, data: Any?): Any {
        val renderer = target as DescriptorPrinter
        renderer.renderName(descriptor, data as StringBuilder, true)
        return UnitValue.INSTANCE
    }

    /**
     * Gives the end edge of the content area. For example, a width of 1080 and right padding of 24
     * give 1056.
     */
    override fun getRemainingCount(): Int {
        val manager = target as ItemLayoutManager
        return manager.width - manager.getPaddingRight()
    }

    override fun onError(e: Throwable) {

    }

    /**
     * Keeps each subscription in the presenter's subscriptions collection.
     */
    override fun onSubscribe(d: Disposable) {
        (target as AuthenticationPresenter).subscriptions.add(d)
    }

    override fun onSuccess(value: Any?) {
        // Type 4 ignores the value; other types do nothing with it.
        when (type) {
            4 -> value as Void?
        }
    }

    /**
     * Works the same way as the package view header, but with the "package-fragment" label and, in
     * debug mode, " in " followed by the containing declaration.
     */
    override fun p(descriptor: PackageFragmentDeclaration, data: Any?): Any {
        val renderer = target as DescriptorPrinter
        val builder = data as StringBuilder
        val options = renderer.options
        val fqName = descriptor.fqName
        renderer.renderPackageHeader(fqName, "package-fragment", builder)
        if (options.getDebugMode()) {
            builder.append(" ").append("in").append(" ")
            renderer.renderName(descriptor.getContainingDeclaration(), builder, false)
        }
        return UnitValue.INSTANCE
    }

    override fun q(descriptor: PropertyDeclaration, data: Any?): Any {
        val renderer = target as DescriptorPrinter
        DescriptorPrinter.renderProperty(renderer, descriptor, data as StringBuilder)
        return UnitValue.INSTANCE
    }

    override fun r(descriptor: PropertySetterDeclaration, data: Any?): Any {
        renderAccessor(descriptor, data as StringBuilder, "setter")
        return UnitValue.INSTANCE
    }

    /**
     * A receiver parameter is written as its bare name, with no type.
     */
    override fun s(descriptor: ReceiverParameterDeclaration, data: Any?): Any {
        (data as StringBuilder).append(descriptor.getName())
        return UnitValue.INSTANCE
    }

    override fun getViewType(model: BaseModel): Int {
        // Type 5 uses the file layout. Every other type uses the redesigned task layout.
        return when (type) {
            5 -> R.layout.element_patient_profile_file; else -> R.layout.element_task_redesigned
        }
    }

    override fun u(descriptor: ValueParameterDeclaration, data: Any?): Any {
        (target as DescriptorPrinter).renderValueParameter(descriptor, true, data as StringBuilder, true)
        return UnitValue.INSTANCE
    }

    override fun createViewHolder(group: ViewGroup, i: Int): ItemViewHolder = when (type) {
        // Type 5: a file row of the patient profile's files tab; downloads go through this adapter.
        5 -> FileViewHolder(group, false, PatientInfoUpdater(this))
        else -> {
            // For every type except 5, target must be the card row's holder. Two separate click
            // handlers are built over that same holder for the task holder.
            val cardViewHolder = target as RedesignedCardViewHolder
            RedesignedTaskViewHolder(group, CardClickHandler(cardViewHolder), CardClickHandler(cardViewHolder)).apply {
                // Task holders created by this adapter (nested in a card row) lock their checkbox
                // after a change.
                checkboxLocked = true
            }
        }
    }

    /**
     * Functions reached through the visitor use the same signature rendering as debug-mode
     * accessors.
     */
    override fun w(descriptor: FunctionDescriptor, data: Any?): Any {
        renderFunction(descriptor, data as StringBuilder)
        return UnitValue.INSTANCE
    }

    override fun getChildAt(i: Int): View? {
        return (target as ItemLayoutManager).getChildAt(i)
    }

    /**
     * Adds the right margin to the decorated right edge to get the outer end. For example, a right
     * edge of 200 and a margin of 8 give 208.
     */
    override fun getEndOffset(view: View): Int {
        val lp = view.layoutParams as ItemLayoutParams
        return ItemLayoutManager.getDecoratedRight(view) + lp.rightMargin
    }

    // Relative sizes pass through; others are shrunk by the inset.
    fun wrapWithLimit(d: CornerSize): CornerSize {
        if (d is RelativeCornerSize) {
            return d
        }
        // The inset from target is passed negated. For example, an inset of 4 becomes -4, and the
        // original size d is kept inside the adjusted one.
        return AdjustedCornerSize(-(target as InsetSource).getInset(), d)
    }

}
