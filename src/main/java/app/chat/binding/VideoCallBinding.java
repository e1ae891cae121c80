/*
 * One data binding class serves two layouts through two constructors. The video call constructor
 * fills only the video call fields, and the edit-forum constructor fills only its own, so the
 * other set stays null in any instance. Both keep the root in A and pass a different first
 * argument to the base g_2 (0 and 2). One dirty flag is shared by X, c0 and a0 under the instance
 * lock: c0 marks it and calls f0, a0 reports it, and X clears it. h0 takes no variable.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import layouts.ElementToggleBinding;
import l5.b_2;
import l5.g_2;
import uk.co.lanridor.R;

/**
 * A data binding under two layouts, as the binder mapper and the edit-forum binding name it: the
 * video call screen's (fragment_videocall, built by DataBinderMapperImpl; it binds no expressions)
 * and the base of the edit-forum screen's (activity_edit_forum, TeamEditBinding, which binds its
 * includes itself).
 */
public class VideoCallBinding extends g_2 {
    /** fragment_videocall's views with ids, by their slot in the mapped bindings. */
    public static final SparseIntArray VIEW_IDS;

    static {
        // Maps each view id to its slot. The slots skip 5 to 8, 10, 12, 13 and 15 to 17, and
        // callFrame, closeButton and videoContainer have no entry here.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.scroll_view, 1);
        VIEW_IDS.put(R.id.info_text, 2);
        VIEW_IDS.put(R.id.link_text, 3);
        VIEW_IDS.put(R.id.progress_bar, 4);
        VIEW_IDS.put(R.id.send_video_link_button, 9);
        VIEW_IDS.put(R.id.video_call_url, 11);
        VIEW_IDS.put(R.id.add_users_text, 14);
        VIEW_IDS.put(R.id.phone_country_code, 18);
        VIEW_IDS.put(R.id.specialists_container, 19);
        VIEW_IDS.put(R.id.button, 20);
        VIEW_IDS.put(R.id.info_group, 21);
        VIEW_IDS.put(R.id.details_group, 22);
        VIEW_IDS.put(R.id.select_recipients, 23);
    }

    /**
     * Zero means nothing is pending. Every read and write happens inside synchronized (this), so
     * X, c0 and a0 all see one value.
     */
    public long dirtyFlags;

    /** The root view. */
    public final View A;

    // fragment_videocall
    public TextView addUsersText;
    public MaterialButton button;
    public FrameLayout callFrame;
    public TextView linkText;
    public AppCompatImageButton closeButton;
    public Group detailsGroup;
    public Group infoGroup;
    public TextInputEditText phoneCountryCode;
    public View progressBar;
    public FrameLayout videoContainer;
    public MaterialButton selectRecipients;
    public LinearLayout specialistsContainer;
    public MaterialButton sendVideoLinkButton;
    public TextView videoCallUrl;

    // activity_edit_forum
    public LinearLayout nameContainer;
    public MaterialButton addMembersButton;
    public TextView addTitle;
    public View view;
    public LinearLayout membersList;
    public ProfileRowBinding muteNotificationBinding;
    public EditText nameEditText;
    public ElementToggleBinding availableForAdvice;
    public TextView showAllButton;
    public TextView showLessButton;
    /** The included toolbar's binding, which the edit-forum binding runs with its own. */
    public ToolbarBaseBinding toggleBinding;
    public EditText topicEditText;
    public View dividerView;
    public LinearLayout leaveForumButton;

    /** The video call screen's binding. */
    public VideoCallBinding(b_2 bindingComponent, View root, TextView addUsersText,
            MaterialButton button, FrameLayout callFrame, TextView linkText,
            AppCompatImageButton closeButton, Group detailsGroup, Group infoGroup,
            TextInputEditText phoneCountryCode, View progressBar, FrameLayout videoContainer,
            MaterialButton selectRecipients, LinearLayout specialistsContainer,
            MaterialButton sendVideoLinkButton, TextView videoCallUrl) {
        // The base takes 0 here and 2 for the edit-forum layout as its first argument. The root is
        // also kept in A for direct reads.
        super(0, root, bindingComponent);
        this.A = root;
        this.addUsersText = addUsersText;
        this.button = button;
        this.callFrame = callFrame;
        this.linkText = linkText;
        this.closeButton = closeButton;
        this.detailsGroup = detailsGroup;
        this.infoGroup = infoGroup;
        this.phoneCountryCode = phoneCountryCode;
        this.progressBar = progressBar;
        this.videoContainer = videoContainer;
        this.selectRecipients = selectRecipients;
        this.specialistsContainer = specialistsContainer;
        this.sendVideoLinkButton = sendVideoLinkButton;
        this.videoCallUrl = videoCallUrl;
    }

    /** The edit-forum screen's binding (TeamEditBinding). */
    public VideoCallBinding(b_2 bindingComponent, View root, LinearLayout nameContainer,
            MaterialButton addMembersButton, TextView addTitle, View view, LinearLayout membersList,
            ProfileRowBinding muteNotificationBinding, EditText nameEditText,
            ElementToggleBinding availableForAdvice, TextView showAllButton, TextView showLessButton,
            ToolbarBaseBinding toolbar, EditText topicEditText, View dividerView,
            LinearLayout leaveForumButton) {
        // In the edit-forum form the video call fields stay null. The included bindings passed
        // here (muteNotificationBinding, availableForAdvice, toolbar) are only stored, not bound
        // by this class.
        super(2, root, bindingComponent);
        this.A = root;
        this.nameContainer = nameContainer;
        this.addMembersButton = addMembersButton;
        this.addTitle = addTitle;
        this.view = view;
        this.membersList = membersList;
        this.muteNotificationBinding = muteNotificationBinding;
        this.nameEditText = nameEditText;
        this.availableForAdvice = availableForAdvice;
        this.showAllButton = showAllButton;
        this.showLessButton = showLessButton;
        // The toolbar argument is stored under the field name toggleBinding, not toolbar.
        this.toggleBinding = toolbar;
        this.topicEditText = topicEditText;
        this.dividerView = dividerView;
        this.leaveForumButton = leaveForumButton;
    }

    /** The video call layout binds no expressions: a pass only clears the flags. */
    @Override
    public void X() {
        // Shares the instance lock with c0 and a0, so a clear and a mark never interleave on the
        // long.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public void c0() {
        synchronized (this) {
            // Marks the binding dirty, so a0 returns true until the next X clears it.
            dirtyFlags = 1;
        }
        // f0 is called after the lock is released, so it runs without holding this binding's
        // monitor.
        f0();
    }

    @Override
    public boolean a0() {
        synchronized (this) {
            // Reads under the same lock as the writers. It returns true from a c0 until the
            // following X.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean h0(Object variable) {
        // Returns false for every value, so no variable is ever stored and no field of this class
        // changes.
        return false;
    }
}
