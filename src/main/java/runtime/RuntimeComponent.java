/*
 * Holds seven collaborators passed in once through the constructor: four value suppliers, two
 * component providers and an initializer.
 */
package runtime;

import startup.Initializer;
import suppliers.ValueSupplier;

/** A runtime built from four suppliers, two providers and an initializer. */
public class RuntimeComponent {
    public final ValueSupplier first;
    public final ValueSupplier second;
    public final ValueSupplier third;
    public final ValueSupplier fourth;
    public final ComponentProvider firstProvider;
    public final ComponentProvider secondProvider;
    public final Initializer initializer;

    /**
     * Stores each argument in the field of the same name and in the same order. No argument is
     * checked, so a null passed here stays null in its field.
     */
    public RuntimeComponent(ValueSupplier first, ValueSupplier second, ValueSupplier third, ValueSupplier fourth,
            ComponentProvider firstProvider, ComponentProvider secondProvider, Initializer initializer) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.initializer = initializer;
    }
}
