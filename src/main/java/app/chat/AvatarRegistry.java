/*
 * Builds, once at class load, a static map of team avatar drawables that is shared under the names
 * avatarMap and avatars.
 */
package app.chat;

import java.util.HashMap;
import java.util.Random;

import app.dispatch.DataClassHelper;
import uk.co.lanridor.R;

public abstract class AvatarRegistry {
    public static final HashMap avatarMap;

    static {
        new Random();
        HashMap hashMap = new HashMap();
        // The avatars field is initialised after this block in textual order, so it sees this map.
        // Moved above the block, it would be null.
        avatarMap = hashMap;
        // Java evaluates the nested calls innermost first. The team_1 call gets 1 and 2, and each
        // result becomes the third argument of the next call out, along with the literals 3 to 12.
        // Whatever the team_11 call returns is the key for team_12.
        hashMap.put(DataClassHelper.putAndNext(R.drawable.avatar_team_11, hashMap, DataClassHelper.putAndNext(R.drawable.avatar_team_10, hashMap, DataClassHelper.putAndNext(R.drawable.avatar_team_9, hashMap, DataClassHelper.putAndNext(R.drawable.avatar_team_8, hashMap, DataClassHelper.putAndNext(R.drawable.avatar_team_7, hashMap, DataClassHelper.putAndNext(R.drawable.avatar_team_6, hashMap, DataClassHelper.putAndNext(R.drawable.avatar_team_5, hashMap, DataClassHelper.putAndNext(R.drawable.avatar_team_4, hashMap, DataClassHelper.putAndNext(R.drawable.avatar_team_3, hashMap, DataClassHelper.putAndNext(R.drawable.avatar_team_2, hashMap, DataClassHelper.putAndNext(R.drawable.avatar_team_1, hashMap, 1, 2), 3), 4), 5), 6), 7), 8), 9), 10), 11), 12), R.drawable.avatar_team_12);
    }

    /** The same map, under the name the team miniature rows read. */
    public static final HashMap avatars = avatarMap;
}
