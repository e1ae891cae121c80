/*
 * Hosts the onboarding flow, or the update-profile flow when the intent asks for it. It holds the
 * navigation host, a progress bar and a bottom sheet whose list lets the user pick a role or an
 * organisation. LiveData from the shared view model drives navigation and fills the list. A tap on
 * a list row writes the role or hospital into viewModel.userInfo, depending on which destination
 * is current, and then schedules a bottom-sheet reset 300 ms later. A destination listener, a
 * Compose popup and a search field wired to searchHospitals are set up once in onCreate.
 */
package uk.co.lanridor.screen.onboarding

import adapters.HospitalNamesAdapter
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.navigation.fragment.NavHostFragment
import androidx.compose.runtime.currentComposer
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import app.chat.ui.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.card.MaterialCardView
import app.chat.binding.ProgressBaseBinding as LayoutOnboardingBinding
import app.ui2.ItemClickSupport
import app.model2.HospitalSummary
import app.model2.RoleDM
import onboarding.OnboardingCallback
import onboarding.OnboardingComposable
import menu.listeners.ObserverAdapter
import onboarding.OnboardingNavigator
import onboarding.OnboardingStateObserver
import onboarding.OnboardingSupplier
import onboarding.OnboardingViewModel
import onboarding.ResetBottomSheetRunnable
import org.koin.androidx.viewmodel.ext.android.viewModel
import uk.co.lanridor.R
import uk.co.lanridor.data.source.branch.BranchComponent

class OnboardingActivity : BaseActivity() {

    companion object {
        /**
         * Posts a ResetBottomSheetRunnable after 300 ms on a Handler bound to the calling thread's
         * Looper. By default it expands the sheet and does not reset it.
         */
        @JvmStatic
        fun runDelayed(activity: OnboardingActivity, shouldExpand: Boolean = true, shouldReset: Boolean = false) {
            Handler().postDelayed(
                ResetBottomSheetRunnable(
                    activity,
                    shouldExpand,
                    shouldReset
                ), 300L
            )
        }
    }

    lateinit var dataBinding: LayoutOnboardingBinding
    lateinit var bottomSheet: MaterialCardView
    /**
     * Koin creates the view model on first access, with the parameters supplied by
     * OnboardingSupplier(this, 0).
     */
    val viewModel: OnboardingViewModel by viewModel { OnboardingSupplier(this, 0).invoke() as org.koin.core.parameter.ParametersHolder }

    lateinit var bottomSheetBehavior: BottomSheetBehavior<MaterialCardView>

    /**
     * A single adapter serves the list; role names replace its items, while hospital names are
     * stored in items and displayedItems.
     */
    val adapter: HospitalNamesAdapter = HospitalNamesAdapter()
    var items: List<Any> = listOf()
    var displayedItems: List<Any> = items
    /**
     * The last picked row; OnboardingNavigator also stores its step code here on entering a list step.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    /**
     * False when the intent has no extras or lacks the key; it decides which navigation graph is
     * loaded.
     */
    val isUpdateProfile by lazy { intent?.extras?.getBoolean("extraUpdateProfile") ?: false }

    /** The Branch tracker, taken from Koin on first use with this activity (it records the completed registration). */
    val navigationLazy: Lazy<BranchComponent> = lazy(LazyThreadSafetyMode.SYNCHRONIZED,
        functions.LazyComponentFunction(2, this) { org.koin.core.parameter.parametersOf(this) })

    /**
     * Lazy because the NavHostFragment exists only after setContentView; reading this any earlier
     * fails the cast and throws.
     */
    val navController by lazy {
        navHostFragment().navController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = LayoutOnboardingBinding.inflate(layoutInflater)
        bottomSheet = dataBinding.bottomSheetLayout.bottomSheet
        setContentView(dataBinding.root)

        // The graph is set before the navigation observers are registered, so any navigate call
        // they make has a graph to resolve against.
        navController.setGraph(
            if (isUpdateProfile) {
                R.navigation.nav_graph_update_profile
            } else {
                R.navigation.nav_graph_onboarding
            },
            null
        )

        viewModel.roleNamesSource.observe(this) {
            adapter.items = it.toMutableList()
        }

        viewModel.hospitalNamesSource.observe(this) {
            items = it
            displayedItems = items
        }

        viewModel.navigationSource.observe(this) { state ->
            navController.navigate(state.resId)
        }

        viewModel.navigatePictureSource.observe(this) {
            navController.navigate(it)
        }

        viewModel.navigateHomeSource.observe(this) {
            navController.navigate(it)
        }

        // The update-profile thank-you screen's saved profile leaves for Home.
        viewModel.userUpdated.observe(this, ObserverAdapter(OnboardingCallback(this, 1)))

        viewModel.roleNames.observe(this, OnboardingStateObserver(this, 0))
        viewModel.hospitals.observe(this, OnboardingStateObserver(this, 1))
        viewModel.errorState.observe(this, OnboardingStateObserver(this, 2))

        bottomSheet.setBackgroundResource(R.drawable.bottom_sheet_card_background)

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)

        // Progress runs from 0 to 10, and onboardingSetup writes a step index to it directly; step
        // 5, for example, shows the bar half full.
        dataBinding.progressBar.max = 10

        val recyclerView = dataBinding.bottomSheetLayout.recyclerView
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                recyclerView.context,
                DividerItemDecoration.VERTICAL
            )
        )
        recyclerView.adapter = adapter
        // Reuse the click support already attached to the list, if any
        val tag = recyclerView.getTag(R.id.item_click_support)
        (tag as? ItemClickSupport ?: ItemClickSupport(recyclerView)).onItemClickListener =
            object : ItemClickSupport.OnItemClickListener {
                override fun onItemClicked(
                    recyclerView: RecyclerView,
                    position: Int,
                    v: View?
                ) {
                    // Re-tapping the row the list shows as picked does nothing. A new selection updates the
                    // adapter, notifies the view model and schedules the bottom-sheet reset.
                    if (position != adapter.selectedPosition) {
                        // The picked index is stored both here and in the adapter, through
                        // changeSelectedItem.
                        selectedPosition = position
                        val item = adapter.items[position]
                        adapter.changeSelectedItem(position, item)
                        // The pick is the user's role or organisation, by the step the sheet serves.
                        viewModel.roleList.find { it.description == item && navController.currentDestination?.id == R.id.roleFragment }?.let {
                            // The destination test sits inside the find predicate, so on any other
                            // screen nothing is written. If several roles share a description, the
                            // first one wins.
                            viewModel.userInfo.role = RoleDM(it.id, it.role, it.description, it.section)
                            viewModel.selectedRole.value = it.description
                        }
                        // Same pattern as the role lookup: only while the organisation step is
                        // current, matching on the hospital's name, with both the summary and the
                        // id stored.
                        viewModel.hospitalList.find { it.name == item && navController.currentDestination?.id == R.id.organisationFragment }?.let {
                            viewModel.userInfo.hospital = HospitalSummary(it.id, it.name)
                            viewModel.userInfo.hospitalId = it.id
                        }
                        // Called on every new pick from either step, even when neither lookup
                        // matched.
                        viewModel.hospitalSelected()
                        runDelayed(this@OnboardingActivity)
                    }
                }
            }

        with(dataBinding.bottomSheetLayout.modalPopup) {
            // The composition is disposed when the view tree's lifecycle is destroyed, not when
            // the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { OnboardingComposable(this@OnboardingActivity, 0).invoke(androidx.compose.runtime.t_2(currentComposer), 0) }
        }

        // NavController also reports the current destination to a newly added listener right away,
        // so OnboardingNavigator sees the start screen.
        navController.addOnDestinationChangedListener(
            OnboardingNavigator(this)
        )

        // Each edit sends the whole current text, so clearing the field sends an empty query.
        dataBinding.bottomSheetLayout.etSearch.doAfterTextChanged {
            viewModel.searchHospitals(it.toString())
        }
    }

    fun navHostFragment(): NavHostFragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /** A step has been shown: the progress bar moves to its index. */
    suspend fun onboardingSetup(scope: CoroutineScope, stepIndex: Int) {
        // The progress bar is set straight to the given step index; the scope argument is not
        // used.
        dataBinding.progressBar.progress = stepIndex
    }

    fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Any window token in this activity works here, so the root view's token is used with no
        // flags.
        imm.hideSoftInputFromWindow(dataBinding.root.windowToken, 0)
    }

    /** The speciality selector is dismissed: the keyboard goes and the search field loses focus (the sheet collapses after). */
    fun closeSelector() {
        hideKeyboard()
        dataBinding.bottomSheetLayout.etSearch.clearFocus()
    }

    fun hideProgress() {
        // INVISIBLE hides the spinner but keeps its layout space, so nothing around it shifts.
        dataBinding.loadingLayout.progressBar
            .visibility = View.INVISIBLE
    }
}
