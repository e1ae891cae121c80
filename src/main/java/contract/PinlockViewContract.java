package contract;

/**
 * View side of the PIN entry screen, as PinlockEnterPresenter holds it.
 */
public interface PinlockViewContract {
}
