package delivery;

/** One item handed to a delivery target (see DeliveryCallback). */
public interface Delivery {
}
