/*
 * Lists the pages of a what's new screen, each tied to nine Android resource ids: a page icon, a
 * title, a subtitle, three description text ids and three description icon ids. The ids are fixed
 * per constant and read only through getters. getEntries returns an EnumEntries built once from
 * values().
 */
package app.whatsnew;

import app.enums.EnumEntries;
import app.enumutil.Logger2;

import uk.co.lanridor.R;

public enum WhatsNewPage {
    /**
     * Arguments follow the constructor order: page icon, title, subtitle, description texts one to
     * three, then description icons one to three. All are ints, so swapping two of them still
     * compiles.
     */
    PAGER(R.drawable.ic_whats_new_pagers, R.string.whats_new_pagers_title, R.string.whats_new_pagers_subtitle, R.string.whats_new_pagers_description_line_one, R.string.whats_new_pagers_description_line_two, R.string.whats_new_pagers_description_line_three, R.drawable.ic_whats_new_assignment, R.drawable.ic_whats_new_add_circle, R.drawable.ic_whats_new_folder),
    TEAMS(R.drawable.ic_whats_new_teams, R.string.whats_new_teams_title, R.string.whats_new_teams_subtitle, R.string.whats_new_teams_description_line_one, R.string.whats_new_teams_description_line_two, R.string.whats_new_teams_description_line_three, R.drawable.ic_whats_new_add_circle, R.drawable.ic_whats_new_lock, R.drawable.ic_whats_new_lens),
    DIRECT_MESSAGES(R.drawable.ic_whats_new_direct_messages, R.string.whats_new_direct_messages_title, R.string.whats_new_direct_messages_subtitle, R.string.whats_new_direct_messages_description_line_one, R.string.whats_new_direct_messages_description_line_two, R.string.whats_new_direct_messages_description_line_three, R.drawable.ic_whats_new_camera, R.drawable.ic_whats_new_list, R.drawable.ic_whats_new_call),
    /**
     * ic_whats_new_add_circle also appears as an icon for PAGER, TEAMS and PATIENTS, so changing
     * that drawable alters all four pages.
     */
    FORUMS(R.drawable.ic_whats_new_forums, R.string.whats_new_forums_title, R.string.whats_new_forums_subtitle, R.string.whats_new_forums_description_line_one, R.string.whats_new_forums_description_line_two, R.string.whats_new_forums_description_line_three, R.drawable.ic_whats_new_connect, R.drawable.ic_whats_new_add_circle, R.drawable.ic_whats_new_chat),
    ASK_ADVICE(R.drawable.ic_whats_new_ask_advice, R.string.whats_new_ask_advice_title, R.string.whats_new_ask_advice_subtitle, R.string.whats_new_ask_advice_description_line_one, R.string.whats_new_ask_advice_description_line_two, R.string.whats_new_ask_advice_description_line_three, R.drawable.ic_whats_new_list, R.drawable.ic_whats_new_file, R.drawable.ic_whats_new_folder),
    SEARCH(R.drawable.ic_whats_new_search, R.string.whats_new_search_title, R.string.whats_new_search_subtitle, R.string.whats_new_search_description_line_one, R.string.whats_new_search_description_line_two, R.string.whats_new_search_description_line_three, R.drawable.ic_whats_new_filter, R.drawable.ic_whats_new_bubble, R.drawable.ic_whats_new_question_mark),
    GALLERY(R.drawable.ic_whats_new_gallery, R.string.whats_new_gallery_title, R.string.whats_new_gallery_subtitle, R.string.whats_new_gallery_description_line_one, R.string.whats_new_gallery_description_line_two, R.string.whats_new_gallery_description_line_three, R.drawable.ic_whats_new_message, R.drawable.ic_whats_new_list, R.drawable.ic_whats_new_shield),
    /**
     * PATIENTS takes its title, subtitle and texts from the whats_new_list strings.
     */
    PATIENTS(R.drawable.ic_whats_new_patients, R.string.whats_new_list_title, R.string.whats_new_list_subtitle, R.string.whats_new_list_description_line_one, R.string.whats_new_list_description_line_two, R.string.whats_new_list_description_line_three, R.drawable.ic_whats_new_check_mark, R.drawable.ic_whats_new_add_circle, R.drawable.ic_whats_new_message);
    
    /**
     * Enum static fields initialize after the constants, so ENTRIES already sees all eight
     * constants, and the constructor must not read it.
     */
    private static final EnumEntries ENTRIES = Logger2.entriesOf(values());
    private final int descriptionIconOneResId;
    private final int descriptionIconThreeResId;
    private final int descriptionIconTwoResId;
    private final int descriptionTextOneResId;
    private final int descriptionTextThreeResId;
    private final int descriptionTextTwoResId;
    private final int iconResId;
    private final int subtitleResId;
    private final int titleResId;

    /**
     * Ids are stored as given, with no check that a drawable id was passed where a drawable is
     * expected.
     */
    private WhatsNewPage(int iconResId, int titleResId, int subtitleResId, int descriptionTextOneResId, int descriptionTextTwoResId, int descriptionTextThreeResId, int descriptionIconOneResId, int descriptionIconTwoResId, int descriptionIconThreeResId) {
        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.subtitleResId = subtitleResId;
        this.descriptionTextOneResId = descriptionTextOneResId;
        this.descriptionTextTwoResId = descriptionTextTwoResId;
        this.descriptionTextThreeResId = descriptionTextThreeResId;
        this.descriptionIconOneResId = descriptionIconOneResId;
        this.descriptionIconTwoResId = descriptionIconTwoResId;
        this.descriptionIconThreeResId = descriptionIconThreeResId;
    }

    /**
     * Returns the same shared instance on every call.
     */
    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    /**
     * The getters read the fields directly, and no value changes after construction.
     */
    public final int getDescriptionIconOneResId() {
        return this.descriptionIconOneResId;
    }

    public final int getDescriptionIconThreeResId() {
        return this.descriptionIconThreeResId;
    }

    public final int getDescriptionIconTwoResId() {
        return this.descriptionIconTwoResId;
    }

    public final int getDescriptionTextOneResId() {
        return this.descriptionTextOneResId;
    }

    public final int getDescriptionTextThreeResId() {
        return this.descriptionTextThreeResId;
    }

    public final int getDescriptionTextTwoResId() {
        return this.descriptionTextTwoResId;
    }

    public final int getIconResId() {
        return this.iconResId;
    }

    public final int getSubtitleResId() {
        return this.subtitleResId;
    }

    public final int getTitleResId() {
        return this.titleResId;
    }
}
