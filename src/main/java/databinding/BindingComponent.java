package databinding;

/**
 * Another name of the data binding library's DataBindingComponent (l5.b_2), usable wherever
 * bindings.BindingComponent is asked for.
 */
public interface BindingComponent extends bindings.BindingComponent {
}
