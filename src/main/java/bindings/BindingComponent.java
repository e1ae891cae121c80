package bindings;

/**
 * Another name of the data binding library's DataBindingComponent (l5.b_2).
 */
public interface BindingComponent extends l5.b_2 {
}
