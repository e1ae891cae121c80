/*
 * Immutable holder pairing a time with a text and a boolean flag.
 */
package app.analytics3;

public final class FlaggedTimestamp {
	public final boolean flag;
	public final String text;
	public final long time;

	public FlaggedTimestamp(long time, String text, boolean flag) {
		this.text = text;
		this.flag = flag;
		this.time = time;
	}
}
