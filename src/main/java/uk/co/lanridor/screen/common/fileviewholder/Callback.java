package uk.co.lanridor.screen.common.fileviewholder;

/**
 * Picasso's load callback under the names the file rows implement: i() on success, e() on error.
 */
public interface Callback extends com.squareup.picasso.Callback {
    void i();

    void e();

    @Override
    default void onSuccess() {
        i();
    }

    @Override
    default void onError(Exception e) {
        e();
    }
}
