/*
 * View binding of the video call screen: bind looks up fifteen children of an inflated
 * fragment_videocall by id and stops at the first one missing. It then passes them, together with
 * the root, to the constructor, which stores each one. The specialists list is stored twice, as
 * specialistsContainer and as container.
 */
package app.chat.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import uk.co.lanridor.R;
import viewbinding.ViewBinding;

/**
 * The video call screen's views (layout fragment_videocall). container is the numbers' row
 * container under the name the row's delete click reads.
 */
public final class FragmentVideocallBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton addNumbers;
    public final TextView addUsersText;
    public final MaterialButton button;
    public final MaterialButton colorButton;
    public final MaterialButton createCallButton;
    public final Group detailsGroup;
    public final Group infoGroup;
    public final TextView linkText;
    public final TextInputEditText phoneCountryCode;
    /**
     * Typed as a plain View, so any view type under progress_bar is accepted.
     */
    public final View progressBar;
    public final MaterialButton selectRecipients;
    public final MaterialButton sendButton;
    public final MaterialButton sendVideoLinkButton;
    public final LinearLayout specialistsContainer;
    public final LinearLayout container;
    public final TextView videoCallUrl;

    public FragmentVideocallBinding(ConstraintLayout rootView, MaterialButton addNumbers, TextView addUsersText,
            MaterialButton button, MaterialButton colorButton, MaterialButton createCallButton, Group detailsGroup,
            Group infoGroup, TextView linkText, TextInputEditText phoneCountryCode, View progressBar,
            MaterialButton selectRecipients, MaterialButton sendButton, MaterialButton sendVideoLinkButton,
            LinearLayout specialistsContainer, TextView videoCallUrl) {
        this.rootView = rootView;
        this.addNumbers = addNumbers;
        this.addUsersText = addUsersText;
        this.button = button;
        this.colorButton = colorButton;
        this.createCallButton = createCallButton;
        this.detailsGroup = detailsGroup;
        this.infoGroup = infoGroup;
        this.linkText = linkText;
        this.phoneCountryCode = phoneCountryCode;
        this.progressBar = progressBar;
        this.selectRecipients = selectRecipients;
        this.sendButton = sendButton;
        this.sendVideoLinkButton = sendVideoLinkButton;
        this.specialistsContainer = specialistsContainer;
        // Alias of specialistsContainer, so rows added through either name land in the same
        // LinearLayout.
        this.container = specialistsContainer;
        this.videoCallUrl = videoCallUrl;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root as the ConstraintLayout that bind cast it to.
        return this.rootView;
    }

    /** Looks the views up in an inflated fragment_videocall; throws naming the first one missing. */
    public static FragmentVideocallBinding bind(View rootView) {
        // The order matters: index i here must match the cast and the argument position below. For
        // example, index 13, specialists_container, becomes views[13] and then the LinearLayout
        // specialistsContainer.
        int[] ids = {R.id.add_numbers, R.id.add_users_text, R.id.button, R.id.color_button, R.id.create_call_button,
                R.id.details_group, R.id.info_group, R.id.link_text, R.id.phone_country_code, R.id.progress_bar,
                R.id.select_recipients, R.id.send_button, R.id.send_video_link_button, R.id.specialists_container,
                R.id.video_call_url};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches below rootView, and a null result means this layout has
            // no view with that id.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // Throws on the first absent id and checks no later ones. For example, a missing
                // R.id.link_text gives "Missing required view with ID: " followed by its resource
                // name.
                throw new NullPointerException("Missing required view with ID: "
                        + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // Each cast throws ClassCastException if the view under that id has another type, while
        // views[9] is passed uncast. rootView must itself be a ConstraintLayout.
        return new FragmentVideocallBinding((ConstraintLayout) rootView, (MaterialButton) views[0], (TextView) views[1],
                (MaterialButton) views[2], (MaterialButton) views[3], (MaterialButton) views[4], (Group) views[5],
                (Group) views[6], (TextView) views[7], (TextInputEditText) views[8], views[9],
                (MaterialButton) views[10], (MaterialButton) views[11], (MaterialButton) views[12],
                (LinearLayout) views[13], (TextView) views[14]);
    }
}
