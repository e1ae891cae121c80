package responses;

/** A response a component's request queue hands on. */
public class Response2 {
}
