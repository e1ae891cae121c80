/*
 * Builds Kotlin declaration text by appending pieces to a caller's StringBuilder, one method per
 * piece: modifiers, type parameters, receivers, value parameters and the package header. The
 * options decide what is written: several methods first check that their RendererModifier is in
 * getModifiers(), and verbose mode writes defaults that would otherwise be left out. Types, names,
 * annotations and qualified names come from the wrapped kotlin-reflect DescriptorRenderer, so
 * their format is that renderer's. Most pieces end with their own trailing space or separator, so
 * the order in which a caller invokes these methods sets the layout.
 */
package renderer

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.MemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationUseSiteTarget
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * Writes Kotlin declarations as source text into a StringBuilder, piece by piece; types, names and
 * annotations are written by kotlin-reflect's renderer.
 */
class DescriptorPrinter @JvmOverloads constructor(
    @JvmField val options: RendererOptions = RendererOptions(),
    private val base: DescriptorRenderer = DescriptorRenderer.COMPACT_WITH_MODIFIERS
) {

    /**
     * Each option is read through PROPERTIES[0], since an Option ignores the property it is read
     * through; the cast throws if the stored value is not of the expected type.
     */
    fun startFromName(): Boolean = options.startFromName.getValue(options, RendererOptions.PROPERTIES[0]) as Boolean

    fun isVerbose(): Boolean = options.verbose.getValue(options, RendererOptions.PROPERTIES[0]) as Boolean

    @Suppress("UNCHECKED_CAST")
    fun getModifiers(): Set<RendererModifier> =
        options.modifiers.getValue(options, RendererOptions.PROPERTIES[0]) as Set<RendererModifier>

    /**
     * Keywords are written as plain text, with no markup or escaping.
     */
    fun renderKeyword(keyword: String): String = keyword

    fun renderType(type: KotlinType): String = base.renderType(type)

    fun renderNameString(name: Name, rootRenderedElement: Boolean): String = base.renderName(name, rootRenderedElement)

    fun renderName(descriptor: DeclarationDescriptor, builder: StringBuilder, rootRenderedElement: Boolean) {
        builder.append(renderNameString(descriptor.name, rootRenderedElement))
    }

    /**
     * The caller passes its condition as render instead of branching: the keyword and one trailing
     * space are written only when it is true, so renderModifier("vararg", b, false) writes
     * nothing.
     */
    fun renderModifier(value: String, builder: StringBuilder, render: Boolean) {
        if (render) {
            builder.append(renderKeyword(value))
            builder.append(" ")
        }
    }

    /**
     * Writes nothing unless ANNOTATIONS is in the modifier set; otherwise each annotation is
     * written by the base renderer with target and followed by a space.
     */
    fun renderAnnotations(builder: StringBuilder, annotated: Annotated, target: AnnotationUseSiteTarget?) {
        if (RendererModifier.ANNOTATIONS !in getModifiers()) return
        for (annotation in annotated.annotations) {
            builder.append(base.renderAnnotation(annotation, target)).append(" ")
        }
    }

    /**
     * An empty list writes nothing; receivers A and B give "context(A, B) ", whose trailing space
     * separates it from the next piece.
     */
    fun renderContextReceivers(builder: StringBuilder, contextReceivers: List<ReceiverParameterDescriptor>) {
        if (contextReceivers.isEmpty()) return
        builder.append("context(")
        contextReceivers.forEachIndexed { index, receiver ->
            if (index > 0) builder.append(", ")
            builder.append(renderType(receiver.type))
        }
        builder.append(") ")
    }

    /** Writes the visibility unless it is the default (public); true when something was written. */
    fun renderVisibility(visibility: DescriptorVisibility, builder: StringBuilder): Boolean {
        if (RendererModifier.VISIBILITY !in getModifiers()) return false
        val normalized = visibility.normalize()
        // In verbose mode even the default visibility is written, as "public ", and true is
        // returned.
        if (!isVerbose() && normalized == DescriptorVisibilities.DEFAULT_VISIBILITY) return false
        builder.append(renderKeyword(normalized.internalDisplayName)).append(" ")
        return true
    }

    /**
     * Writes the modality lowercased (FINAL as "final ") when it differs from defaultModality or
     * verbose is on, and nothing at all when MODALITY is not in the set.
     */
    fun renderModality(modality: Modality, builder: StringBuilder, defaultModality: Modality) {
        if (RendererModifier.MODALITY !in getModifiers()) return
        renderModifier(modality.name.lowercase(), builder, isVerbose() || modality != defaultModality)
    }

    fun renderModalityForCallable(builder: StringBuilder, callable: CallableMemberDescriptor) {
        // This early return runs before the verbose check, so a plain final function in a class
        // writes no "final" even in verbose mode.
        if (callable.modality == Modality.FINAL && isDefaultModality(callable) == Modality.FINAL) return
        renderModality(callable.modality, builder, isDefaultModality(callable))
    }

    /**
     * external depends only on the descriptor, while expect and actual also need their
     * RendererModifier in the set.
     */
    fun renderMemberModifiers(descriptor: MemberDescriptor, builder: StringBuilder) {
        renderModifier("external", builder, descriptor.isExternal)
        renderModifier("expect", builder, RendererModifier.EXPECT in getModifiers() && descriptor.isExpect)
        renderModifier("actual", builder, RendererModifier.ACTUAL in getModifiers() && descriptor.isActual)
    }

    /**
     * override is written when the callable overrides at least one declaration, and only when
     * OVERRIDE is in the set.
     */
    fun renderOverride(builder: StringBuilder, callable: CallableMemberDescriptor) {
        if (RendererModifier.OVERRIDE !in getModifiers()) return
        renderModifier("override", builder, callable.overriddenDescriptors.isNotEmpty())
    }

    /**
     * Unlike renderMemberModifiers, expect and actual are written from the descriptor alone,
     * without the modifier set.
     */
    fun renderExpectActual(builder: StringBuilder, descriptor: MemberDescriptor) {
        renderModifier("expect", builder, descriptor.isExpect)
        renderModifier("actual", builder, descriptor.isActual)
    }

    /**
     * topLevel wraps this one parameter in angle brackets; only the first upper bound is written
     * here, so a class parameter declared out T : Number gives "<out T : Number>" and any further
     * bounds are left to renderWhereSuffix.
     */
    fun renderTypeParameter(typeParameter: TypeParameterDescriptor, builder: StringBuilder, topLevel: Boolean) {
        if (topLevel) builder.append("<")
        if (typeParameter.isReified) builder.append(renderKeyword("reified")).append(" ")
        val variance = typeParameter.variance.label
        if (variance.isNotEmpty()) builder.append(renderKeyword(variance)).append(" ")
        renderName(typeParameter, builder, topLevel)
        val upperBounds = typeParameter.upperBounds
        if (upperBounds.isNotEmpty()) {
            val bound = upperBounds.first()
            // The implicit Any? bound is a default bound, so a bare T is written without " :
            // Any?".
            if (!kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns.isDefaultBound(bound)) {
                builder.append(" : ").append(renderType(bound))
            }
        }
        if (topLevel) builder.append(">")
    }

    /**
     * Parameters share one pair of brackets and are joined by ", ", each written with topLevel
     * false so it gets none of its own; an empty list writes nothing, not even the space.
     */
    fun renderTypeParameters(typeParameters: List<TypeParameterDescriptor>, builder: StringBuilder, withSpace: Boolean) {
        if (typeParameters.isEmpty()) return
        builder.append("<")
        typeParameters.forEachIndexed { index, typeParameter ->
            if (index > 0) builder.append(", ")
            renderTypeParameter(typeParameter, builder, false)
        }
        builder.append(">")
        if (withSpace) builder.append(" ")
    }

    /**
     * Only in verbose mode and for an inner class: the type constructor's parameters past the
     * declared ones are written in a block comment, so 1 declared out of 3 writes the last 2.
     */
    fun renderCapturedTypeParameters(classifier: ClassifierDescriptorWithTypeParameters, builder: StringBuilder) {
        val typeParameters = classifier.declaredTypeParameters
        val all = classifier.typeConstructor.parameters
        if (isVerbose() && classifier.isInner && all.size > typeParameters.size) {
            builder.append(" /*captured type parameters: ")
            renderTypeParameters(all.subList(typeParameters.size, all.size), builder, false)
            builder.append("*/")
        }
    }

    /**
     * Each upper bound after the first becomes a constraint, because renderTypeParameter writes
     * only the first: T with bounds A, B and C gives " where T : B, T : C"; with no extra bounds
     * nothing is written.
     */
    fun renderWhereSuffix(builder: StringBuilder, typeParameters: List<TypeParameterDescriptor>) {
        val constraints = ArrayList<String>()
        for (typeParameter in typeParameters) {
            typeParameter.upperBounds.drop(1).forEach {
                constraints.add(renderNameString(typeParameter.name, false) + " : " + renderType(it))
            }
        }
        if (constraints.isNotEmpty()) {
            builder.append(" ").append(renderKeyword("where")).append(" ")
            constraints.joinTo(builder, ", ")
        }
    }

    /**
     * Writes "Type." ahead of an extension's name, its annotations under the RECEIVER target; a
     * callable with no extension receiver writes nothing.
     */
    fun renderReceiver(builder: StringBuilder, callable: CallableDescriptor) {
        val receiver = callable.extensionReceiverParameter ?: return
        renderAnnotations(builder, receiver, AnnotationUseSiteTarget.RECEIVER)
        builder.append(renderType(receiver.type)).append(".")
    }

    /**
     * Verbose only: the extension receiver is written again after the name, as " on Type".
     */
    fun renderReceiverAfterName(builder: StringBuilder, callable: CallableDescriptor) {
        if (!isVerbose()) return
        val receiver = callable.extensionReceiverParameter ?: return
        builder.append(" on ").append(renderType(receiver.type))
    }

    /**
     * topLevel adds a leading "value-parameter" keyword; a vararg parameter is written with its
     * element type, as "vararg xs: Int", and a default value shows only as " = ...".
     */
    fun renderValueParameter(parameter: ValueParameterDescriptor, includeName: Boolean, builder: StringBuilder, topLevel: Boolean) {
        if (topLevel) builder.append(renderKeyword("value-parameter")).append(" ")
        renderAnnotations(builder, parameter, null)
        renderModifier("crossinline", builder, parameter.isCrossinline)
        renderModifier("noinline", builder, parameter.isNoinline)
        val vararg = parameter.varargElementType
        renderModifier("vararg", builder, vararg != null)
        if (includeName) {
            renderName(parameter, builder, topLevel)
            builder.append(": ")
        }
        builder.append(renderType(vararg ?: parameter.type))
        if (parameter.declaresDefaultValue()) builder.append(" = ...")
    }

    /**
     * With synthesizedParameterNames true the names are dropped, giving "(Int, String)"; topLevel
     * is false here, so no parameter gets the value-parameter keyword.
     */
    fun renderValueParameters(parameters: Collection<ValueParameterDescriptor>, synthesizedParameterNames: Boolean, builder: StringBuilder) {
        builder.append("(")
        parameters.forEachIndexed { index, parameter ->
            if (index > 0) builder.append(", ")
            renderValueParameter(parameter, !synthesizedParameterNames, builder, false)
        }
        builder.append(")")
    }

    /**
     * fragmentOrView is written as the keyword; when the rendered name is empty, as for the root
     * package, only the keyword is written.
     */
    fun renderPackageHeader(fqName: FqName, fragmentOrView: String, builder: StringBuilder) {
        builder.append(renderKeyword(fragmentOrView))
        val name = base.renderFqName(fqName.toUnsafe())
        if (name.isNotEmpty()) builder.append(" ").append(name)
    }

    companion object {
        /** Writes property the way the printer's kotlin-reflect renderer does. */
        @JvmStatic
        fun renderProperty(printer: DescriptorPrinter, property: PropertyDescriptor, builder: StringBuilder) {
            // The whole property is written by the base renderer, so this printer's options do not
            // shape it.
            builder.append(printer.base.render(property))
        }

        /** The modality a member has when none is written: abstract in interfaces, final elsewhere. */
        @JvmStatic
        fun isDefaultModality(descriptor: MemberDescriptor): Modality {
            if (descriptor is ClassDescriptor) {
                return if (descriptor.kind == ClassKind.INTERFACE) Modality.ABSTRACT else Modality.FINAL
            }
            // A member outside any class, such as a top-level function, defaults to final.
            val container = (descriptor as? DeclarationDescriptor)?.containingDeclaration as? ClassDescriptor ?: return Modality.FINAL
            // An override in a non-final class defaults to open, so an open override writes no
            // modality while a final one writes "final".
            if (descriptor is CallableMemberDescriptor && descriptor.overriddenDescriptors.isNotEmpty() &&
                container.modality != Modality.FINAL
            ) return Modality.OPEN
            // A non-private interface member defaults to abstract when it is abstract and to open
            // when it has a body; anything else defaults to final.
            return if (container.kind == ClassKind.INTERFACE && descriptor.visibility != DescriptorVisibilities.PRIVATE) {
                if (descriptor.modality == Modality.ABSTRACT) Modality.ABSTRACT else Modality.OPEN
            } else Modality.FINAL
        }

        /**
         * Adds a space unless the builder already ends with one, so spaces are not doubled; an
         * empty builder gets one space.
         */
        @JvmStatic
        fun renderSpaceIfNeeded(builder: StringBuilder) {
            if (builder.isEmpty() || builder[builder.length - 1] != ' ') builder.append(' ')
        }
    }
}
