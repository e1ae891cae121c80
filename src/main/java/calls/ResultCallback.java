package calls;

/**
 * Retrofit's Callback, of any response type.
 */
@SuppressWarnings("rawtypes")
public interface ResultCallback extends retrofit2.Callback {
}
