package contract;

/**
 * View side of the new-PIN and confirm-PIN screens, as their presenters hold it.
 */
public interface PinlockContract {
}
