package app.options;

/** The companion of the OrderBy enum; its lookups are static members of OrderBy. */
public final class OrderByCompanion {
}
