package holders;

/** The parts a runtime component is built from. */
public class KeySetHolder {
    public Object firstSupplier;
    public Object secondSupplier;
    public Object thirdSupplier;
    public Object fourthSupplier;
    public Object firstProvider;
    public Object secondProvider;
    public Object initializer;
}
