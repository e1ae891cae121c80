/*
 * An empty throwable type with no members, checked because it extends Throwable directly.
 */
package app.chat.gson;

public final class MimException extends Throwable {
}
