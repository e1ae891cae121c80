/*
 * Pairs an int name with a port string, both fixed when built.
 */
package entries;

public final class NamedEntry {

    public final int name;
    public final String port;

    public NamedEntry(final int name, final String port) {
        this.name = name;
        this.port = port;
    }
}
