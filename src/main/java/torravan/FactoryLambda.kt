package torravan

import annotations.AnnotationEntryRenderer
import argumenttype.ArgumentTypeSupplier
import cache.CachedValueHolder
import app.chat.presenter2.ContextHolder
import chatevents.ChatEventHandler
import app.chat.direct.ChatNavigator
import chatpresenter.ChatPresenter
import app.chats.ChatsListFragment
import chats.ChatsParameters
import chats.ChatsStoreOwnerHolder
import app.chats.InboxViewModel
import classids.ClassIdMapper
import app.editteam.EditTeamInviteAction
import team.intent.EditTeamIntentFactory
import app.gallery.GalleryViewModel
import gallery.StoreOwnerHolder
import geometry.Bounds
import geometryfactory.BoundsFactory
import app.imageeditor.ImageEditorViewModel
import app.imageviewer.ImageViewerViewModel
import inlineclass.InlineClasses
import jvmnames.JvmNames
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KTypeProjection
import layout.LayoutCoordinator
import login.FragmentHolder
import app.login.input.LoginInputViewModel
import naming.EventKey
import onboarding.OnboardingParameters
import onboarding.OnboardingViewModel
import parameters.ParametersLambda
import receivers.ReceiverProvider
import receivers.ScopedReceiver
import reflection.ArgumentInitializer
import reflect.DescriptorMapper
import reflection.KTypeImpl
import reflection.ReflectedFunction
import reflection.SignatureMapper
import scopes.ScopeLookup
import search.SearchHolder
import sizes.SizeConversions
import source.ValueSource
import symbols.SymbolName
import symbols.SymbolRef
import team.TeamPresenter
import typecontext.TypeContext
import typecontext.TypeHolder
import typemarker.TypeMarker
import types.RefinableType
import types.Reference
import types.TypeProjection
import types.TypeRef
import types.Variance
import typescope.TypeScope
import uk.co.lanridor.data.source.branch.BranchComponent
import uk.co.lanridor.data.source.nps.WootricViewer
import uk.co.lanridor.screen.editchat.team.view.EditTeamActivity
import uk.co.lanridor.screen.gallery.GalleryFragment
import uk.co.lanridor.screen.imageeditor.ImageEditorActivity
import uk.co.lanridor.screen.imageviewer.ImageViewerActivity
import uk.co.lanridor.screen.login.LoginInputFragment
import uk.co.lanridor.screen.onboarding.OnboardingActivity
import viewmodels.ViewModelResolver

// Several zero-argument lambdas merged into one class; [kind] selects the body that runs.
class FactoryLambda(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Each branch casts receiver and argument to the types it expects, so a caller must pair kind
     * with matching objects. A mismatch throws ClassCastException when invoked, not when
     * constructed.
     */
    override fun invoke(): Any? = when (kind) {

        0 -> {
            val context = (receiver as ContextOwner).context
            (context.components as ResolverComponents).generator.generate(argument as SymbolRef, context.typeScope as TypeScope)
        }

        1 -> {
            // Explicit bounds first, otherwise the attached coordinator's size at the origin
            val boundsProvider = receiver as (() -> Any?)?
            (boundsProvider?.invoke() as Bounds?)
                ?: (argument as LayoutCoordinator).takeIf { it.tailNode().isAttached }
                    ?.let { coordinator ->
                        BoundsFactory.fromOffsetAndSize(0L, SizeConversions.toSize(coordinator.size))
                    }
        }

        2 -> {
            val ctx = receiver as EditTeamActivity
            val params = argument as EditTeamInviteAction
            ScopeLookup.scopeOf(ctx).get(params, TeamPresenter::class, null)
        }

        3 -> {
            val holder = receiver as SearchHolder
            (holder.resolverContext.components as ResolverComponents).generator
                .generatedMembers(holder.owner, argument as SymbolName)
                .toList()
        }

        4 -> {
            val fragment = receiver as GalleryFragment
            // The store comes from the holder's owner, not the fragment, so the view model lives
            // as long as that owner. Extras and scope still come from the fragment.
            val storeProducer = (argument as StoreOwnerHolder).owner.viewModelStore
            val extras = fragment.defaultViewModelCreationExtras
            val koinScope = ScopeLookup.scopeOf(fragment)
            ViewModelResolver.resolve(
                GalleryViewModel::class,
                storeProducer,
                extras,
                null,
                koinScope,
                null,
            )
        }

        5 -> {
            val holder = receiver as CachedValueHolder
            val source = argument as ValueSource
            // Creates the value only once
            if (holder.value == null) {
                // If create returns null, the next invoke calls it again.
                holder.value = holder.create(source)
            }
            // This branch exists for its side effect and always yields Unit.
            Unit
        }

        6 -> {
            // Only the receiver's type is checked here
            receiver as TypeContext
            // The cast to TypeRef throws if the computed marker is any other TypeMarker.
            val type = ((argument as Reference).computation as () -> Any?).invoke() as TypeMarker
            type as TypeRef
        }

        7 -> {
            val scope = receiver as kotlinx.coroutines.r_2
            val provider = argument as ReceiverProvider
            ScopedReceiver(scope, provider.receiver())
        }

        8 -> {
            // Reading the Lazy forces the supertype computation. A null list is treated as empty.
            val supertypes = ((receiver as TypeHolder).supertypes as Lazy<*>).value as List<*>?
            val context = argument as TypeContext
            (supertypes ?: emptyList<Any?>()).map { (it as RefinableType).refine(context) }
        }

        9 -> {
            val activity = receiver as ImageEditorActivity
            val parsValue = argument as ParametersLambda
            val storeProducer = activity.viewModelStore
            val extras = activity.defaultViewModelCreationExtras
            val koinScope = ScopeLookup.scopeOf(activity)
            // The parameters are passed through so the view model is created with them. The
            // qualifier stays null.
            ViewModelResolver.resolve(
                ImageEditorViewModel::class,
                storeProducer,
                extras,
                null,
                koinScope,
                parsValue,
            )
        }

        10 -> {
            val activity = receiver as ImageViewerActivity
            val parsValue = argument as ParametersLambda
            val storeProducer = activity.viewModelStore
            val extras = activity.defaultViewModelCreationExtras
            val koinScope = ScopeLookup.scopeOf(activity)
            ViewModelResolver.resolve(
                ImageViewerViewModel::class,
                storeProducer,
                extras,
                null,
                koinScope,
                parsValue,
            )
        }

        11 -> {
            val chatsListFragment = receiver as ChatsListFragment
            val param = argument as ChatsParameters
            val koinScope = ScopeLookup.scopeOf(chatsListFragment)
            // Branches 11 to 16 all resolve from the same fragment scope with the same parameters
            // and differ only in the requested class.
            koinScope.get(param, ContextHolder::class, null)
        }

        12 -> {
            val fragment = receiver as ChatsListFragment
            val param = argument as ChatsParameters
            val koinScope = ScopeLookup.scopeOf(fragment)
            koinScope.get(param, ChatEventHandler::class, null)
        }

        13 -> {
            val fragment = receiver as ChatsListFragment
            val param = argument as ChatsParameters
            val koinScope = ScopeLookup.scopeOf(fragment)
            koinScope.get(param, ChatPresenter::class, null)
        }

        14 -> {
            val fragment = receiver as ChatsListFragment
            val param = argument as ChatsParameters
            val koinScope = ScopeLookup.scopeOf(fragment)
            koinScope.get(param, ChatNavigator::class, null)
        }

        15 -> {
            val fragment = receiver as ChatsListFragment
            val param = argument as ChatsParameters
            val koinScope = ScopeLookup.scopeOf(fragment)
            koinScope.get(param, EditTeamIntentFactory::class, null)
        }

        16 -> {
            val fragment = receiver as ChatsListFragment
            val param = argument as ChatsParameters
            val koinScope = ScopeLookup.scopeOf(fragment)
            koinScope.get(param, WootricViewer::class, null)
        }

        17 -> {
            val fragment = receiver as ChatsListFragment
            // The store is taken from the holder's owner, not the fragment, which ties the view
            // model to that owner's lifetime.
            val storeProducer = (argument as ChatsStoreOwnerHolder).owner.viewModelStore
            val extras = fragment.defaultViewModelCreationExtras
            val koinScope = ScopeLookup.scopeOf(fragment)
            ViewModelResolver.resolve(
                InboxViewModel::class,
                storeProducer,
                extras,
                null,
                koinScope,
                null,
            )
        }

        18 -> {
            val fragment = receiver as LoginInputFragment
            // The store belongs to the fragment held by the FragmentHolder, which may differ from
            // the receiver fragment supplying extras and scope.
            val storeProducer = ((argument as FragmentHolder).fragment as LoginInputFragment).viewModelStore
            val extras = fragment.defaultViewModelCreationExtras
            val koinScope = ScopeLookup.scopeOf(fragment)
            ViewModelResolver.resolve(
                LoginInputViewModel::class,
                storeProducer,
                extras,
                null,
                koinScope,
                null,
            )
        }

        19 -> {
            // Finds the single function descriptor whose JVM signature matches
            val function = receiver as ReflectedFunction
            val scope = function.container
            val name = argument as String
            val signature = function.signature
            val functions: Collection<*>
            val matching: List<Any?>
            // "<init>" is the JVM name for constructors, so they are taken from the constructor
            // list instead of being looked up as functions by name.
            if (name == "<init>") {
                functions = scope.constructors().toList()
                matching = functions.filter { member ->
                    val constructor = member as kotlin.reflect.jvm.internal.impl.descriptors.k
                    val signatureString =
                        if (constructor.C()) {
                            // For constructors of an inline class, the mapped signature ends in
                            // "V", but the signature being compared ends in the class's internal
                            // name. The require rejects any other shape before the suffix is
                            // rewritten.
                            if (InlineClasses.isInlineClass(constructor.containingDeclaration)) {
                                val string = SignatureMapper.mapSignature(constructor).asString()
                                require(string.startsWith("constructor-impl") && string.endsWith(")V")) {
                                    "Invalid signature of $constructor: $string"
                                }
                                // Only the trailing "V" is dropped, so "constructor-impl(I)V"
                                // becomes "constructor-impl(I)" and then gets the internal name
                                // appended.
                                val stripped = string.removeSuffix("V")
                                stripped + JvmNames.internalName(
                                    ClassIdMapper.getClassId(constructor.containingDeclaration)!!
                                        .getRelativeClassName()
                                )
                            } else {
                                SignatureMapper.mapSignature(constructor).asString()
                            }
                        } else {
                            SignatureMapper.mapSignature(constructor).asString()
                        }
                    signatureString == signature
                }
            } else {
                functions = scope.functions(EventKey.special(name))
                matching = functions.filter { member ->
                    SignatureMapper.mapSignature(member as kotlin.reflect.jvm.internal.impl.descriptors.v_2)
                        .asString() == signature
                }
            }
            // Both zero and several matches are errors. The message lists every candidate,
            // rendered one per line, or says "no members found" when there were no candidates at
            // all.
            if (matching.size != 1) {
                val allMembersForLogging = functions.joinToString("\n", transform = DescriptorMapper.RENDERER)
                throw kotlinx.coroutines.y_2(
                    "Function '$name' (JVM signature: $signature) not resolved in $scope:" +
                        if (allMembersForLogging.isEmpty()) " no members found" else "\n$allMembersForLogging"
                )
            }
            // The check above guarantees exactly one element here.
            matching.single() as kotlin.reflect.jvm.internal.impl.descriptors.v_2
        }

        20 -> {
            // Projections of the type's arguments, each wrapped in its own KTypeImpl
            val ktype = receiver as KTypeImpl
            val args = ktype.type.arguments
            // An empty argument list returns early, without creating the shared lazy value.
            if (args.isEmpty()) {
                emptyList<Any?>()
            } else {
                // One lazy value is shared by every argument's supplier, so the parameterized
                // arguments are built at most once for all of them. PUBLICATION lets racing
                // threads compute it, but only one result is kept.
                val parameterizedTypeArguments = lazy(LazyThreadSafetyMode.PUBLICATION, ArgumentInitializer(ktype, 0))
                val computeJavaType = argument as (() -> Any?)?
                args.mapIndexed { index, element ->
                    val projection = element as TypeProjection
                    // Star projections carry no type, so they map straight to STAR.
                    if (projection.isStarProjection) {
                        KTypeProjection.STAR
                    } else {
                        val argumentType = KTypeImpl(
                            projection.type,
                            if (computeJavaType != null) {
                                ArgumentTypeSupplier(index, 1, ktype, parameterizedTypeArguments)
                            } else {
                                null
                            },
                        )
                        // This when is exhaustive over Variance, so adding a variance requires a
                        // new branch here.
                        when (projection.projectionKind) {
                            Variance.INVARIANT -> KTypeProjection.invariant(argumentType)
                            Variance.IN_VARIANCE -> KTypeProjection.contravariant(argumentType)
                            Variance.OUT_VARIANCE -> KTypeProjection.covariant(argumentType)
                        }
                    }
                }
            }
        }

        21 -> {
            val activity = receiver as OnboardingActivity
            val parsValue = argument as OnboardingParameters
            ScopeLookup.scopeOf(activity).get(parsValue, BranchComponent::class, null)
        }

        22 -> {
            val activity = receiver as OnboardingActivity
            val parsValue = argument as OnboardingParameters
            val storeProducer = activity.viewModelStore
            val extras = activity.defaultViewModelCreationExtras
            val koinScope = ScopeLookup.scopeOf(activity)
            ViewModelResolver.resolve(
                OnboardingViewModel::class,
                storeProducer,
                extras,
                null,
                koinScope,
                parsValue,
            )
        }

        else -> {
            // Annotation text: "@" + class name, then the entries in parentheses
            val clazz = receiver as Class<*>
            val map = argument as Map<*, *>
            val builder = StringBuilder()
            builder.append('@')
            // canonicalName is null for local and anonymous classes. StringBuilder then appends
            // the text "null".
            builder.append(clazz.canonicalName)
            // An empty map still produces "()" because the prefix and postfix are always written.
            map.entries.joinTo(
                builder,
                separator = ", ",
                prefix = "(",
                postfix = ")",
                transform = AnnotationEntryRenderer.INSTANCE,
            )
            builder.toString()
        }
    }
}
