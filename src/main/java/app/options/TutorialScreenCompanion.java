package app.options;

/** The companion of the TutorialScreen enum; its lookups are static members of TutorialScreen. */
public final class TutorialScreenCompanion {
}
