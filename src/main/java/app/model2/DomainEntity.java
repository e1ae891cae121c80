package app.model2;

public abstract class DomainEntity {
    /**
     * Subclasses supply the identifier; UnknownEntityDm also bases its equality on it.
     */
    public abstract long getId();
}
