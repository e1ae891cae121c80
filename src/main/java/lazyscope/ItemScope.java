package lazyscope;

/** The scope a lazy list item is composed in (handed to its prefetch request). */
public interface ItemScope {
}
