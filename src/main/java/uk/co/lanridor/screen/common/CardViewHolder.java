/*
 * Renders one card: a title, a subtitle, the patient's date of birth and identifier, and a nested
 * vertical list of uncompleted tasks. The constructor wraps the click handler in a
 * DispatchingHandler for the base class, creates a task list owned by this holder, gives it to a
 * new ItemAdapter and attaches that adapter to the nested RecyclerView. bind reads a CardModel,
 * shows or hides each text view by whether its text is empty, and then refills the same task list
 * before notifying the adapter.
 */
package uk.co.lanridor.screen.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.chat.CardActionListener;
import app.chat.CardClickListener;
import app.chat.DispatchingHandler;
import app.dispatch7.DispatchHolder;
import app.ui.base.ItemAdapter;
import app.ui.base.ItemChangeListener;
import app.ui.base.ItemPairListener;
import app.ui.base.ItemViewHolder;

import com.ixtalia.api.common.model.card.CardModel;
import com.ixtalia.api.common.model.patient.PatientModel;
import com.ixtalia.api.common.model.task.TaskModel;
import com.ixtalia.domain.common.BaseModel;
import com.ixtalia.utils.common.Formatter;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import uk.co.lanridor.R;

public class CardViewHolder extends ItemViewHolder
{

    public final ItemChangeListener patientHandler;
    public final ItemPairListener cardHandler;
    /**
     * This field is final, so for a given holder bind either always attaches the title and
     * subtitle click listeners or never does.
     */
    public final CardActionListener clickHandler;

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

    public final ItemAdapter tasksAdapter;
    /**
     * The adapter's backing list. bind refills this same instance in place, so the adapter sees
     * new tasks only after the notify call that follows.
     */
    public final LinkedList tasks;
    /**
     * Pixel size of R.dimen.scaled_10dp, read once here; bind uses it as the title's bottom margin
     * when there is no subtitle.
     */
    public final float scaledTenDp;

    public CardViewHolder(ViewGroup parent, ItemChangeListener patientHandler, ItemPairListener cardHandler, CardActionListener clickHandler)
    {
        super(parent, R.layout.element_card, new DispatchingHandler(DEFAULT_FLAGS, clickHandler));

        this.patientHandler = patientHandler;
        this.cardHandler = cardHandler;
        this.clickHandler = clickHandler;

        Context context = parent.getContext();
        this.scaledTenDp = context.getResources().getDimension(R.dimen.scaled_10dp);

        this.tasks = new LinkedList<>();
        this.tasksAdapter = new ItemAdapter(new DispatchHolder(28, this), tasks);

        // The bound view field is used inside the constructor, so it must already be set when the
        // super constructor returns; if it were not, this line would throw NullPointerException.
        this.tasksRecyclerView.setAdapter(tasksAdapter);

        Context context2 = tasksRecyclerView.getContext();
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context2, LinearLayoutManager.VERTICAL, false);
        this.tasksRecyclerView.setLayoutManager(layoutManager2);
    }

    public static final int DEFAULT_FLAGS = 0;


    @Override
    public final void bind(BaseModel model)
    {
        CardModel item = (CardModel) model;
        // Both stay null when the card has no patient: the null date goes to the formatter, and
        // the null identifier hides the id view.
        Date patientDob = null;
        String organisationId = null;


        PatientModel patient;
        patient = item.getPatient();


        if(patient != null)
        {
            patient = item.getPatient();
            patientDob = patient.getDob();
        }

        patient = item.getPatient();
        if(patient != null)
            organisationId = item.getPatient().getPatientIdentificator();

        String itemTitle = item.getTitle();
        String itemSubtitle = item.getSubtitle();

        // The result must not be null, because isEmpty is called on it straight away.
        List latestTasks = item.getUncompletedTasks();

        boolean hasNoUncompletedTasks = latestTasks.isEmpty();
        boolean hasNoSubtitle = TextUtils.isEmpty(itemSubtitle);

        // True only when the subtitle is empty and there are no uncompleted tasks at the same
        // time.
        boolean hasNoContent = hasNoSubtitle && hasNoUncompletedTasks;

        // An empty title is hidden only when the card shows a subtitle or tasks
        boolean titleIsEmpty = TextUtils.isEmpty(itemTitle);
        int titleVisibility = titleIsEmpty && !hasNoContent?  View.GONE : View.VISIBLE;

        // Example: an empty title with subtitle "x" gives GONE; an empty title with no subtitle
        // and no tasks gives VISIBLE.
        titleView.setVisibility(titleVisibility);
        titleView.setText(itemTitle);

        // The cast needs titleView's parent in element_card to be a RelativeLayout; with any other
        // parent it throws ClassCastException.
        ViewGroup.MarginLayoutParams titleViewLayoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        // With no subtitle the margin becomes scaledTenDp truncated to int; with a subtitle it is
        // 0, so a recycled holder never keeps the margin from an earlier card.
        float subtitleBottomMargin = hasNoSubtitle? scaledTenDp : 0.0f;
        titleViewLayoutParams.bottomMargin = (int) subtitleBottomMargin;


        if(clickHandler != null)
        {
            // Each bind attaches a new listener that replaces the previous one. The title and
            // subtitle listeners differ only in their second argument, 0 here and 1 below.
            titleView.setOnClickListener(new CardClickListener(this, 0));
        }

        String subtitle = item.getSubtitle();

        boolean isSubtitleEmpty = TextUtils.isEmpty(subtitle);
        int subtitleVisibility = isSubtitleEmpty ?  View.GONE :  View.VISIBLE;

        subtitleView.setVisibility(subtitleVisibility);
        subtitleView.setText(subtitle);

        if(clickHandler != null)
        {
            subtitleView.setOnClickListener(new CardClickListener(this, 1));
        }

        // The view is hidden whenever the formatted text is empty; what a null date turns into
        // depends on Formatter.
        String dob = Formatter.INSTANCE.formatPatientDob(patientDob);

        boolean isDobEmpty = TextUtils.isEmpty(dob);
        int dobVisibility = isDobEmpty ? View.GONE : View.VISIBLE;

        dobView.setVisibility(dobVisibility);
        dobView.setText(dob);

        boolean isOrganisationIdEmpty = TextUtils.isEmpty(organisationId);
        int organisationIdVisibility = isOrganisationIdEmpty ? View.GONE : View.VISIBLE;

        organisationIdView.setVisibility(organisationIdVisibility);
        // The text is set even when the view is hidden, so a card with no identifier still formats
        // the string with a null argument.
        String organisationIdMessage = itemView.getResources().getString(R.string.id, organisationId);

        organisationIdView.setText(organisationIdMessage);

        List<TaskModel> tasks = item.getUncompletedTasks();

        // The local list shadows the field, which is why this is written out; clear followed by
        // addAll replaces every task from the earlier card.
        this.tasks.clear();
        this.tasks.addAll(tasks);
        tasksAdapter.notifyDataSetChanged();

    }

}
