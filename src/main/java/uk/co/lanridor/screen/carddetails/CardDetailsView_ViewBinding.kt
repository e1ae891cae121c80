/*
 * Binds the inner CardDetailsView's fields to views found in the source view. Each field is looked
 * up by id; all except rootView and progressBar are also checked against their view class, and the
 * new-task button gets a click listener. unbind clears the target reference, every bound field and
 * that listener. A second unbind throws, because target is already null.
 */
package uk.co.lanridor.screen.carddetails

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import butterknife.Unbinder
import uk.co.lanridor.R

open class `CardDetailsActivity$CardDetailsView_ViewBinding`(
        target: CardDetailsActivity.CardDetailsView,
        source: View
) : Unbinder {

    /**
     * Nullable so unbind can clear it; it also serves as the already-unbound check.
     */
    var target: CardDetailsActivity.CardDetailsView? = target
    /**
     * Holds the new-task button so unbind can remove its click listener.
     */
    var view: View? = null

    init {
        // rootView and progressBar are plain View fields, so they skip the typed lookup the other
        // fields go through.
        target.rootView = pa.b_2.b(source, android.R.id.content, "field 'rootView'")
        target.toolbar = pa.b_2.a(pa.b_2.b(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar::class.java) as Toolbar
        target.progressBar = pa.b_2.b(source, R.id.progressBar, "field 'progressBar'")
        target.titleView = pa.b_2.a(pa.b_2.b(source, R.id.title, "field 'titleView'"), R.id.title, "field 'titleView'", TextView::class.java) as TextView
        target.subtitleView = pa.b_2.a(pa.b_2.b(source, R.id.subtitle, "field 'subtitleView'"), R.id.subtitle, "field 'subtitleView'", TextView::class.java) as TextView
        target.patientDobView = pa.b_2.a(pa.b_2.b(source, R.id.patientDob, "field 'patientDobView'"), R.id.patientDob, "field 'patientDobView'", TextView::class.java) as TextView
        target.patientHospitalIdView = pa.b_2.a(pa.b_2.b(source, R.id.patientOrganisationId, "field 'patientHospitalIdView'"), R.id.patientOrganisationId, "field 'patientHospitalIdView'", TextView::class.java) as TextView
        // One lookup feeds both the newTaskButton field and the click listener that calls
        // onNewTaskButtonClicked on the target.
        val clickView = pa.b_2.b(source, R.id.newTaskButton, "field 'newTaskButton' and method 'onNewTaskButtonClicked'")
        target.newTaskButton = pa.b_2.a(clickView, R.id.newTaskButton, "field 'newTaskButton'", TextView::class.java) as TextView
        this.view = clickView
        clickView.setOnClickListener(NewTaskClickListener(target))
        target.noCompletedTasksCurrentlyLabel = pa.b_2.a(pa.b_2.b(source, R.id.noCompletedTasksCurrentlyLabel, "field 'noCompletedTasksCurrentlyLabel'"), R.id.noCompletedTasksCurrentlyLabel, "field 'noCompletedTasksCurrentlyLabel'", TextView::class.java) as TextView
        target.uncompletedTasksRecyclerView = pa.b_2.a(pa.b_2.b(source, R.id.uncompletedTasksRecyclerView, "field 'uncompletedTasksRecyclerView'"), R.id.uncompletedTasksRecyclerView, "field 'uncompletedTasksRecyclerView'", RecyclerView::class.java) as RecyclerView
        target.completedTasksRecyclerView = pa.b_2.a(pa.b_2.b(source, R.id.completedTasksRecyclerView, "field 'completedTasksRecyclerView'"), R.id.completedTasksRecyclerView, "field 'completedTasksRecyclerView'", RecyclerView::class.java) as RecyclerView
    }

    override fun unbind() {
        // Calling unbind twice throws IllegalStateException with the message "Bindings already
        // cleared.".
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.rootView = null
        target.toolbar = null
        target.progressBar = null
        target.titleView = null
        target.subtitleView = null
        target.patientDobView = null
        target.patientHospitalIdView = null
        target.newTaskButton = null
        target.noCompletedTasksCurrentlyLabel = null
        target.uncompletedTasksRecyclerView = null
        target.completedTasksRecyclerView = null
        // Relies on init having stored the button; the listener is removed so the button no longer
        // calls into the released target.
        this.view!!.setOnClickListener(null)
        view = null
    }
}
