package names;

/** A simple name read from class metadata (an annotation argument's or an enum entry's name). */
public final class EventKey {
    private final String name;

    public EventKey(String name) {
        this.name = name;
    }

    public String asString() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
