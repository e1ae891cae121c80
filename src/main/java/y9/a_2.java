package y9;

/**
 * Renamed name of the view binding library's ViewBinding.
 */
public interface a_2 extends androidx.viewbinding.ViewBinding {
}
