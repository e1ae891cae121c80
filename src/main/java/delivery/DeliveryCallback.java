package delivery;

/** Hands a delivery to its target; last tells whether no more follow. */
public interface DeliveryCallback {
    void deliver(DeliveryTarget target, Delivery delivery, boolean last);
}
