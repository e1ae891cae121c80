package responses;

/** A response with its status code. */
public interface Response {
    Object getCode();
}
