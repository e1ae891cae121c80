/*
 * Connects the @BindView fields of PatientProfileView to views found under a source view, and
 * wires the new file button to a click listener. The constructor fills every field. unbind clears
 * them again, detaches the listener and marks the binding as used, so a second unbind throws
 * IllegalStateException. ButterKnife finds generated bindings by the target's binary class name,
 * which is why the name keeps the dollar-separated inner-class form.
 */
package uk.co.lanridor.screen.patientprofile

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import android.widget.TextView
import binding.ViewUtils
import butterknife.Unbinder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import uk.co.lanridor.R

class `PatientProfileActivity$PatientProfileView_ViewBinding`(target: PatientProfileActivity.PatientProfileView, source: View) : Unbinder {

    @JvmField
    var target: PatientProfileActivity.PatientProfileView? = target

    /**
     * Kept so that unbind can still remove the listener after target.newFileFab has been nulled.
     */
    @JvmField
    var newFileFabView: View? = null

    init {
        target.toolbar = ViewUtils.findRequiredViewAsType<Toolbar>(source, R.id.toolbar, "field 'toolbar'", Toolbar::class.java)
        target.tabLayout = ViewUtils.castView<TabLayout>(ViewUtils.findRequiredView(source, R.id.tabs, "field 'tabLayout'"), R.id.tabs, "field 'tabLayout'", TabLayout::class.java)
        target.viewPager = ViewUtils.castView<ViewPager>(ViewUtils.findRequiredView(source, R.id.viewpager, "field 'viewPager'"), R.id.viewpager, "field 'viewPager'", ViewPager::class.java)
        target.titleView = ViewUtils.castView<TextView>(ViewUtils.findRequiredView(source, R.id.title, "field 'titleView'"), R.id.title, "field 'titleView'", TextView::class.java)
        target.subtitleView = ViewUtils.castView<TextView>(ViewUtils.findRequiredView(source, R.id.subtitle, "field 'subtitleView'"), R.id.subtitle, "field 'subtitleView'", TextView::class.java)
        target.patientDobView = ViewUtils.castView<TextView>(ViewUtils.findRequiredView(source, R.id.patientDob, "field 'patientDobView'"), R.id.patientDob, "field 'patientDobView'", TextView::class.java)
        target.patientOrganisationIdView = ViewUtils.castView<TextView>(ViewUtils.findRequiredView(source, R.id.patientOrganisationId, "field 'patientOrganisationIdView'"), R.id.patientOrganisationId, "field 'patientOrganisationIdView'", TextView::class.java)
        target.progressBar = ViewUtils.findRequiredView(source, R.id.progressBar, "field 'progressBar'")
        // The button is looked up once and used both for the typed field and for the click
        // listener installed by this binding.
        val view: View = ViewUtils.findRequiredView(source, R.id.newFileFab, "field 'newFileFab' and method 'onNewFileFabClick'")
        target.newFileFab = ViewUtils.castView<FloatingActionButton>(view, R.id.newFileFab, "field 'newFileFab'", FloatingActionButton::class.java)
        this.newFileFabView = view
        view.setOnClickListener(NewFileFabClickListener(target))
        // rootView is the platform content frame, found under the same source as the other views.
        target.rootView = ViewUtils.findRequiredView(source, android.R.id.content, "field 'rootView'")
    }

    /**
     * target is cleared first, so any repeat call throws. The listener is removed last through
     * newFileFabView, because target.newFileFab is already null by then.
     */
    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.toolbar = null
        target.tabLayout = null
        target.viewPager = null
        target.titleView = null
        target.subtitleView = null
        target.patientDobView = null
        target.patientOrganisationIdView = null
        target.progressBar = null
        target.newFileFab = null
        target.rootView = null
        newFileFabView!!.setOnClickListener(null as View.OnClickListener?)
        newFileFabView = null
    }
}
