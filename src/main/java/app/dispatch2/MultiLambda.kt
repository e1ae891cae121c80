/*
 * Packs many unrelated one-argument callbacks into one function type, choosing the body by kind
 * and casting the captured target and the argument to the types that body needs. A kind paired
 * with the wrong target or argument type fails with a ClassCastException at the first cast.
 * Several branches return Unit, while others return a Boolean, a string, annotations, a package
 * view, a traversal action or a looked-up value, so the caller must know which kind it built.
 */
package app.dispatch2

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.View

import androidx.compose.runtime.a1_2
import androidx.compose.runtime.j0_2
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.room.n0_2

import java.io.IOException
import java.lang.reflect.Method
import java.util.Arrays

import kotlin.Pair
import kotlin.reflect.jvm.internal.impl.descriptors.b0_2
import kotlin.reflect.jvm.internal.impl.descriptors.t0_2

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition
import org.koin.core.qualifier.StringQualifier

import alignment.AlignmentLine
import alignment.LayoutItem
import annotations.AnnotationList
import annotations.Annotations
import annotations.DeprecationAnnotations
import annotations.EmptyAnnotations
import builtinclasses.BuiltInClass
import builtinclasses.PrimitiveType
import builtins.ListMemberAnnotator
import channels.SignalChannel
import collect.CompactSet
import collectionutils.CollectionExtensions
import diskcache.DiskCache
import effects.DisposeAction
import eventdispatch.EventHandler
import fqnames.FqNameUtils
import futures.ListenableTask
import graphicslayer.LayerScope
import httputil.HttpUtil
import input.InputEvent
import koinfactory.ModuleFactories
import koinkind.BeanDefinitionKind
import koinmodule.KoinModule
import koinscope.ScopeRegistryHolder
import koinstartup.ApplicationLambda
import layout.AlignmentLinesCalculator
import layout.AlignmentOwner
import layout.TraversalAction
import listutils.Lists
import modifiers.PendingNode
import modifiers.TraversalNode
import moduleimpl.DefaultPackageViewFactory
import moduleimpl.MemberDescriptor
import moduleimpl.ModuleImpl
import moduleimpl.OwnerDescriptor
import moduleimpl.PackageView
import names.QualifiedName
import packagesettings.PackageTable
import platform.Descriptions
import platform.PlatformHost
import platform.SnapshotScheduler
import runtime.ReflectClass
import semanticnodes.SemanticsEntry
import semantics.SemanticsInfo
import signatures.SpecialSignatures
import snapshots.Lookup
import snapshots.SnapshotListState
import snapshots.SnapshotMapState
import snapshots.SnapshotSetState
import types.AbstractType
import types.ResolvedType
import types.TypeChecks
import types.TypeVariance
import viewtree.ViewRegistry
import viewtree.ViewTraversal

/**
 * Function object whose behaviour is selected by [kind]; [target] is the value it captured.
 */
class MultiLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? = when (kind) {
        // The group is marked dirty for the node before the optional listener is called, so the
        // listener only runs after markDirty; with no listener nothing more happens.
        0 -> {
            val target = target as VectorGroup
            val arg = p0 as VectorNode
            target.markDirty(arg)
            target.nodeListener?.invoke(arg)
            Unit
        }
        // Copies the element's shadow settings onto the layer scope. The first field is multiplied
        // by the scope's density, so 4 at density 2.5 gives an elevation of 10, and clipping is
        // always turned off.
        1 -> {
            val target = target as ShadowGraphicsLayerElement
            val arg = p0 as LayerScope
            arg.setShadowElevation(arg.densityScope.density() * target.a)
            arg.setShape(target.b)
            arg.setClip(false)
            arg.setAmbientShadowColor(target.c)
            arg.setSpotShadowColor(target.d)
            Unit
        }
        // Returns the target collection plus every child view of the entry's value; the entry key
        // is never read.
        2 -> {
            val arg = p0 as Map.Entry<*, *>
            val target = target as Collection<*>
            val value = arg.value as View
            // touches the registry so that its class is initialized
            ViewRegistry.views
            CollectionExtensions.plusItems(target, ViewTraversal.childrenOf(value))
        }
        // Any IOException only flags the cache as having journal errors; the exception itself is
        // not inspected.
        3 -> {
            val arg = p0 as IOException
            val target = target as DiskCache
            // touches the shared constants so that their class is initialized
            HttpUtil.emptyBytes
            target.hasJournalErrors = true
            Unit
        }
        // The pair's first part names the List member and its second part names the replacement,
        // which with "()" appended is also passed as the replacement expression.
        4 -> {
            val arg = p0 as Pair<*, *>
            val returnTypeName = arg.component1() as String
            val methodName = arg.component2() as String
            val target = target as ListMemberAnnotator
            val resolver = target.owner
            val methodClass = resolver.builtIns
            val filteredMethods = Lists.singleItemList(
                DeprecationAnnotations.create(
                    methodClass,
                    bcnames.digest.a_2.h(
                        "'", returnTypeName,
                        "()' member of List is redundant in Kotlin and might be removed soon. Please use '", methodName,
                        "()' stdlib extension instead"
                    ),
                    methodName + "()",
                    4
                )
            )
            // An empty list yields the shared empty-annotations instance; otherwise the list is
            // wrapped.
            if (filteredMethods.isEmpty()) EmptyAnnotations.instance else AnnotationList(filteredMethods, 0)
        }
        5 -> {
            val target = target as BuiltInClass
            val arg = p0 as b0_2
            arg.k().h(TypeVariance.INVARIANT, target.defaultType())
        }
        // Returns findAnnotation's result for the target name.
        6 -> {
            val target = target as QualifiedName
            val arg = p0 as Annotations
            arg.findAnnotation(target)
        }
        // The argument must be non-null; a null throws NullPointerException before the set is
        // touched.
        7 -> {
            val target = target as CompactSet
            val arg = p0
            target.add(arg!!)
            Unit
        }
        // True only for a non-error type whose declaration descriptor is a t0_2 with an l_3()
        // different from the target; error types always give false.
        8 -> {
            val arg = p0 as ResolvedType
            if (!TypeChecks.isError(arg)) {
                val target = target as OwnerDescriptor
                val descriptor = arg.typeConstructor().declarationDescriptor()
                descriptor is t0_2 && descriptor.l_3() != target
            } else {
                false
            }
        }
        // A new package view is created on every call with the module's storage manager; the
        // factory is only cast, so a factory of another type throws ClassCastException.
        9 -> {
            val arg = p0 as QualifiedName
            val target = target as ModuleImpl
            val viewFactory = target.packageViewFactory
            val storageManager = target.storageManager
            viewFactory as DefaultPackageViewFactory
            PackageView(target, arg, storageManager)
        }
        // Stops the traversal at the first node marked as target and sets field c of the captured
        // holder to false; all other nodes let traversal go on.
        10 -> {
            val arg = p0 as TraversalNode
            if (arg.isTarget) {
                (target as kotlin.jvm.internal.s_2).c = false
                TraversalAction.CancelTraversal
            } else {
                TraversalAction.ContinueTraversal
            }
        }
        // The continuation is resumed with the failure and then cleared, so a later failure finds
        // null and resumes nothing a second time.
        11 -> {
            val arg = p0 as Throwable
            val target = target as PendingNode
            target.continuation?.s(arg)
            target.continuation = null
            Unit
        }
        12 -> {
            val arg = p0 as b0_2
            val target = target as PrimitiveType
            arg.k().q(target)
        }
        13 -> {
            val arg = p0 as b0_2
            target as AbstractType
        }
        // Cancels the task, passing false, for any throwable, null included.
        14 -> {
            val arg = p0 as Throwable?
            (target as ListenableTask).cancel(false)
            Unit
        }
        // Keeps a reflected method unless it is synthetic or, in an enum class, is values() with
        // no parameters or valueOf(String); valueOf(int) on an enum, for example, is still kept.
        15 -> {
            val arg = p0 as Method
            val target = target as ReflectClass
            var result = true
            if (!arg.isSynthetic) {
                if (target.jClass.isEnum) {
                    // the compiler-generated enum members are left out
                    val isEnumMember = when (arg.name) {
                        "values" -> arg.parameterTypes.isEmpty()
                        "valueOf" -> Arrays.equals(arg.parameterTypes, arrayOf<Class<*>>(String::class.java))
                        else -> false
                    }
                    if (isEnumMember) {
                        result = false
                    }
                }
            } else {
                result = false
            }
            result
        }
        // Registers a singleton definition typed as Application under the root scope qualifier,
        // created by ApplicationLambda over the captured context. It then appends Context to the
        // definition's secondary types and stores a mapping built from Context and the
        // definition's c() and d() values. That mapping points at the same instance factory.
        16 -> {
            val arg = p0 as KoinModule
            val context = target as Context
            val definitionLambda = ApplicationLambda(0, context)
            val definitionKind = BeanDefinitionKind.Singleton
            val primaryType = Application::class
            val scopeQualifier: StringQualifier = ScopeRegistryHolder.rootQualifier
            val factory = ModuleFactories.singleFactory(
                BeanDefinition(scopeQualifier, primaryType, null, definitionLambda, definitionKind),
                arg
            )
            val definition = KoinDefinition(arg, factory)
            val contextType = Context::class
            definition.a().beanDefinition.f(
                CollectionExtensions.plusItem(definition.a().beanDefinition.e() as Collection<*>, contextType)
            )
            val mapping = n0_2.q(contextType, definition.a().beanDefinition.c(), definition.a().beanDefinition.d())
            val module = definition.b()
            val instanceFactory = definition.a()
            module.mappings.put(mapping, instanceFactory)
            Unit
        }
        17 -> {
            val arg = p0 as SemanticsInfo?
            target as LayoutItem
            throw NullPointerException()
        }
        // A state that contains itself prints as "(this)" instead of recursing into its own
        // toString; any other element, null included, uses toString, and the map and set kinds
        // below follow the same rule.
        18 -> if (p0 !== (target as SnapshotListState?)) p0.toString() else "(this)"
        19 -> if (p0 !== (target as SnapshotMapState?)) p0.toString() else "(this)"
        20 -> if (p0 !== (target as SnapshotSetState?)) p0.toString() else "(this)"
        21 -> {
            val arg = p0 as kotlin.reflect.jvm.internal.impl.descriptors.d_2
            SpecialSignatures.signatureMap.containsKey(
                android.support.v4.media.session.a_2.l(target as MemberDescriptor)
            )
        }
        // Keeps package entries whose key equals the name or its direct parent; a root name has no
        // parent, so only an exact match counts, and no match at all gives null.
        22 -> {
            val arg = p0 as QualifiedName
            val packages = ((target as PackageTable).byPackage as Map<*, *>).filter { entry ->
                val key = entry.key as QualifiedName
                arg == key || (if (arg.isRoot()) null else arg.parent()) == key
            }
            // the closest matching package wins
            packages.ifEmpty { null }
                ?.entries
                ?.minByOrNull { FqNameUtils.tail(it.key as QualifiedName, arg).asString().length }
                ?.value
        }
        // Only placed owners contribute. Stale alignment lines are refreshed by laying out
        // children first, and each line value is recorded at the owner's inner coordinator. Every
        // coordinator above that, up to the calculator owner's inner coordinator, then adds its
        // own lines at their positions.
        23 -> {
            val arg = p0 as AlignmentOwner
            val target = target as AlignmentLinesCalculator
            if (arg.isPlaced()) {
                if (arg.alignmentLines().dirty) {
                    arg.layoutChildren()
                }
                for (entry in arg.alignmentLines().lineValues.entries) {
                    AlignmentLinesCalculator.addLine(
                        target,
                        entry.key as AlignmentLine,
                        (entry.value as Number).toInt(),
                        arg.innerCoordinator()
                    )
                }
                // The parent chain must reach the calculator owner's inner coordinator; a null
                // parent before that throws NullPointerException.
                var coordinator = arg.innerCoordinator().parentCoordinator!!
                while (coordinator != (target.owner as AlignmentOwner).innerCoordinator()) {
                    for (line in target.linesFor(coordinator).keys) {
                        line as AlignmentLine
                        AlignmentLinesCalculator.addLine(target, line, target.positionOf(coordinator, line), coordinator)
                    }
                    coordinator = coordinator.parentCoordinator!!
                }
            }
            Unit
        }
        // The event is always reported as consumed once the handler has run.
        24 -> {
            val arg = p0 as InputEvent
            (target as EventHandler).handle(arg)
            true
        }
        25 -> {
            // Returns the lookup's result for the entry's id.
            val arg = p0 as SemanticsEntry
            (target as Lookup).lookup(arg.id)
        }
        // Builds the entry's description with the captured resources.
        26 -> Descriptions.describe(p0 as SemanticsEntry, target as Resources)
        // A copy of the configuration is stored rather than the passed object, so later changes to
        // the argument do not reach the stored value.
        27 -> {
            val arg = p0 as Configuration
            (target as a1_2).value = Configuration(arg)
            Unit
        }
        // The argument is ignored; every call returns a new dispose action of kind 1 over the
        // host.
        28 -> {
            val arg = p0 as j0_2?
            DisposeAction(1, target as PlatformHost)
        }
        else -> {
            // The compare-and-set lets only the first call send a signal while the flag is false;
            // later calls see true and send nothing until the flag is false again.
            if (SnapshotScheduler.scheduled.compareAndSet(false, true)) {
                (target as SignalChannel).signal(Unit)
            }
            Unit
        }
    }
}
