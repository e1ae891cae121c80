/*
 * Renders one card into a list row: a title, a subtitle, the patient's date of birth and
 * identifier, and a nested vertical list of the card's uncompleted tasks. The constructor inflates
 * R.layout.element_card through the base holder and reads a spacing dimension. It then wires the
 * nested RecyclerView to an ItemAdapter backed by this holder's own tasks list, so
 * tasksRecyclerView must already be bound when the super constructor returns. Each bind call fills
 * the text views and shows or hides each one by emptiness, then refills tasks in place and
 * refreshes the adapter.
 */
package uk.co.lanridor.screen.common.redesigned;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ClickDispatcher;
import app.render.RenderingAdapter;
import app.ui.base.ItemAdapter;
import app.ui.base.ItemViewHolder;

import butterknife.BindView;

import card.CardActionClickListener;
import card.select.CardTaskListener;

import com.ixtalia.api.common.model.card.CardModel;
import com.ixtalia.api.common.model.task.TaskModel;
import com.ixtalia.domain.common.BaseModel;
import com.ixtalia.utils.common.Formatter;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import uk.co.lanridor.R;

public class RedesignedCardViewHolder extends ItemViewHolder {
    public static final int NO_FLAGS = 0;
    public final CardTaskListener onCardClick;
    public final CardTaskListener onTaskClick;
    public final CardTaskListener onInviteClick;
    /**
     * The nested adapter holds this same list, so bind must clear and refill it rather than assign
     * a new list.
     */
    public final LinkedList tasks;
    public final ItemAdapter tasksAdapter;
    /**
     * Pixel size of R.dimen.scaled_10dp, used as the title's bottom margin when there is no
     * subtitle.
     */
    public final float scaledSpacing;

    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.subtitle)
    TextView subtitleView;
    @BindView(R.id.patientDob)
    TextView dobView;
    @BindView(R.id.patientOrganisationId)
    TextView organisationIdView;
    @BindView(R.id.tasksRecyclerView)
    RecyclerView tasksRecyclerView;

    public RedesignedCardViewHolder(ViewGroup parent, CardTaskListener onCardClick, CardTaskListener onTaskClick, CardTaskListener onInviteClick) {
        super(parent, R.layout.element_card, new ClickDispatcher(12, onInviteClick));
        this.onCardClick = onCardClick;
        this.onTaskClick = onTaskClick;
        this.onInviteClick = onInviteClick;
        this.scaledSpacing = parent.getContext().getResources().getDimension(R.dimen.scaled_10dp);

        this.tasks = new LinkedList();
        this.tasksAdapter = new ItemAdapter(new RenderingAdapter(28, this), this.tasks);

        tasksRecyclerView.setAdapter(this.tasksAdapter);
        tasksRecyclerView.setLayoutManager(new LinearLayoutManager(tasksRecyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public final void bind(BaseModel baseModel) {
        CardModel cardModel = (CardModel) baseModel;
        // A card without a patient leaves both dob and organisationId null, and the matching views
        // end up hidden below.
        Date dob = cardModel.getPatient() != null ? cardModel.getPatient().getDob() : null;
        String organisationId = cardModel.getPatient() != null ? cardModel.getPatient().getPatientIdentificator() : null;
        String title = cardModel.getTitle();
        String subtitle = cardModel.getSubtitle();
        boolean isTaskListEmpty = cardModel.getUncompletedTasks().isEmpty();
        boolean isSubtitleEmpty = TextUtils.isEmpty(subtitle);

        // The title shows if it has text, or if neither a subtitle nor tasks exist, so the card is
        // never blank; e.g. title "", subtitle "", no tasks gives true, while title "", subtitle
        // "X" gives false.
        boolean displayTitle = isSubtitleEmpty & isTaskListEmpty;
        if (!TextUtils.isEmpty(title)) {
            displayTitle = true;
        }
        titleView.setVisibility(displayTitle ? View.VISIBLE : View.GONE);
        titleView.setText(title);
        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        // The cast truncates the float spacing to whole pixels; with a subtitle present the margin
        // is 0.
        titleLayoutParams.bottomMargin = (int) (isSubtitleEmpty ? scaledSpacing : 0.0f);
        CardTaskListener onInviteClick = this.onInviteClick;
        if (onInviteClick != null) {
            // The second argument picks the action: 1 for the title here, 0 for the subtitle
            // below; both are attached only when onInviteClick is set.
            titleView.setOnClickListener(new CardActionClickListener(this, 1));
        }
        String subtitleText = cardModel.getSubtitle();
        boolean hasSubtitle = !TextUtils.isEmpty(subtitleText);
        subtitleView.setVisibility(hasSubtitle ? View.VISIBLE : View.GONE);
        subtitleView.setText(subtitleText);
        CardTaskListener onSubtitleClick = this.onInviteClick;
        if (onSubtitleClick != null) {
            subtitleView.setOnClickListener(new CardActionClickListener(this, 0));
        }
        // Visibility follows the formatted string rather than the raw date.
        String formattedDob = Formatter.INSTANCE.formatPatientDob(dob);
        boolean hasDob = !TextUtils.isEmpty(formattedDob);
        dobView.setVisibility(hasDob ? View.VISIBLE : View.GONE);
        dobView.setText(formattedDob);

        boolean hasOrganisationId = !TextUtils.isEmpty(organisationId);
        organisationIdView.setVisibility(hasOrganisationId ? View.VISIBLE : View.GONE);
        // The text is set even when organisationId is empty; the view is then simply hidden.
        organisationIdView.setText(this.context.getResources().getString(R.string.id, organisationId));

        List<TaskModel> uncompletedTasks = cardModel.getUncompletedTasks();
        // Clearing and then adding keeps the adapter's list reference and drops tasks from the
        // previously bound card.
        tasks.clear();
        tasks.addAll(uncompletedTasks);
        tasksAdapter.refresh();
    }
}
