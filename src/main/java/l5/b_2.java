package l5;

/**
 * Renamed name of the data binding library's DataBindingComponent.
 */
public interface b_2 extends androidx.databinding.DataBindingComponent {
}
