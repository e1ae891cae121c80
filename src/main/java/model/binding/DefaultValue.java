package model.binding;

/**
 * An implementation of {@link BaseValue} without members of its own.
 */
public final class DefaultValue extends BaseValue {

    /**
     * Shared instance. The constructor is not private, so other instances can still be made.
     */
    public static final DefaultValue INSTANCE = new DefaultValue();
}
