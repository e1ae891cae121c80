/*
 * Shows one file entry of a patient profile list: its title, its creation date and hour, and a
 * thumbnail loaded by the file's id. The constructor takes the thumbnail loader from the
 * application's backend component, so every holder shares the loader that component returns.
 * bind() fills the two text views, shows the progress bar and starts the thumbnail load, handing
 * it a ProgressHidingCallback that hides the bar again. The four view fields are set by
 * FileViewHolder_ViewBinding and are read both by bind() and by that callback.
 */
package uk.co.lanridor.screen.common.fileviewholder;

import app.dispatch.ActionDispatcher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.ui.base.ItemViewHolder;

import com.ixtalia.domain.common.BaseModel;
import com.ixtalia.utils.common.Formatter;

import checks.Checks;

import uk.co.lanridor.LanriDor;
import uk.co.lanridor.R;
import uk.co.lanridor.data.model.ui.ImageModel;
import uk.co.lanridor.data.source.backend.images.PicassoImages;
import uk.co.lanridor.screen.patientprofile.PatientInfoUpdater;

public class FileViewHolder extends ItemViewHolder {

    @BindView(R.id.icon)
    ImageView iconView;

    @BindView(R.id.description)
    TextView descriptionView;
    @BindView(R.id.date)
    TextView dateView;
    @BindView(R.id.progressBar)
    View progressBar;

    public final PicassoImages images;
    /**
     * When true, the thumbnail request is told a placeholder is available even if the icon view
     * holds no drawable yet.
     */
    public final boolean forcePlaceholder;

    public FileViewHolder(ViewGroup parent, boolean forcePlaceholder, PatientInfoUpdater patientInfoCallback) {
        // Inflates the file element layout into the parent and routes actions through a new
        // ActionDispatcher that carries the patient info callback.
        super(parent, R.layout.element_patient_profile_file, new ActionDispatcher(5, patientInfoCallback));
        this.forcePlaceholder = forcePlaceholder;
        // The cast requires the application object to be LanriDor; a null loader fails here
        // rather than on first bind.
        PicassoImages images = ((LanriDor) itemView.getContext().getApplicationContext()).getBackendRepositoryComponent().picassoImages();
        Checks.checkNotNull(images);
        this.images = images;
    }

    @Override
    public final void bind(BaseModel item) {
        // Any item that is not an ImageModel fails this cast with ClassCastException.
        ImageModel model = (ImageModel) item;

        descriptionView.setText(model.getTitle());
        dateView.setText(Formatter.INSTANCE.formatDateHour(model.getCreatedAt()));
        // The bar stays visible until the loader reaches ProgressHidingCallback, which hides it.
        progressBar.setVisibility(View.VISIBLE);

        long id = model.getId();
        // A recycled holder whose icon still shows an earlier thumbnail counts as having a
        // placeholder; a fresh holder with no drawable counts only when forcePlaceholder is set,
        // e.g. forcePlaceholder false and a null drawable give false.
        boolean placeholderAvailable = forcePlaceholder || iconView.getDrawable() != null;
        // The callback keeps a reference to this holder so it can reach progressBar once the load
        // finishes.
        this.images.loadThumbnail(id, placeholderAvailable)
                .into(iconView, new ProgressHidingCallback(this));

    }
}
