/*
 * TagState with no payload; DEFAULT is a shared instance with tag -1.
 */
package app.flow;

public final class EmptyState extends TagState {
	public static final EmptyState DEFAULT = new EmptyState(-1);

	public EmptyState(final int tag) {
		super(tag);
	}
}
