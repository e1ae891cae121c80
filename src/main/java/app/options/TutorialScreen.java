/*
 * Screens that can show a tutorial, plus NONE, with TEAM as the default and the constants exposed
 * through getEntries.
 */
package app.options;

import app.collections.CollectionUtils;
import app.enums.EnumEntries;
import app.enumutil.Logger2;

import java.util.Set;

public enum TutorialScreen {
    TEAM, DIRECT, FORUM, ADVICE, PAGERS, SEARCH, GALLERY, PATIENTS, NONE;

    private static final EnumEntries $ENTRIES = Logger2.entriesOf(values());
    public static final TutorialScreenCompanion Companion = new TutorialScreenCompanion();

    /**
     * Holds TEAM, DIRECT, FORUM and ADVICE only, so the other five constants, NONE included, fail
     * a membership test against this set.
     */
    public static final Set<TutorialScreen> chatTutorials = CollectionUtils.setOf(new TutorialScreen[]{TEAM, DIRECT, FORUM, ADVICE});

    public static final TutorialScreen getDefault() {
        Companion.getClass();
        return TEAM;
    }

    public static final EnumEntries getEntries() {
        return $ENTRIES;
    }
}
