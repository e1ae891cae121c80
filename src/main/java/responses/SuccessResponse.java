package responses;

/** A response of a request that succeeded. */
public class SuccessResponse extends Response2 {
}
