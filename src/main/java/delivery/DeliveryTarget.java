package delivery;

/** Receives the deliveries a DeliveryCallback hands on. */
public interface DeliveryTarget {
    void handle(Delivery delivery);
}
