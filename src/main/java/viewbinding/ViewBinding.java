package viewbinding;

/**
 * Another name of the view binding library's ViewBinding (y9.a_2).
 */
public interface ViewBinding extends y9.a_2 {
}
