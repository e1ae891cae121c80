/*
 * Pairs two int values, key and name, with an EditForumViewModel; all three are fixed when it is
 * built.
 */
package entries;

import forum.EditForumViewModel;

public final class ModelEntry {

    public final int key;
    public final int name;
    public final EditForumViewModel model;

    public ModelEntry(final int key, final int name, final EditForumViewModel model) {
        this.key = key;
        this.name = name;
        this.model = model;
    }
}
