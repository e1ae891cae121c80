package app.options;

/** The companion of the SortOption enum; its lookups are static members of SortOption. */
public final class SortOptionCompanion {
}
