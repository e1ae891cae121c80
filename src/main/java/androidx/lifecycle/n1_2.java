package androidx.lifecycle;

/**
 * Renamed name of the lifecycle library's ViewModel.
 */
public abstract class n1_2 extends ViewModel {
}
