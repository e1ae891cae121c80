package uk.co.lanridor.screen.cards.redesigned.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.multi.MultiModeHandler
import app.presenter.ProgressTracker
import cardlist.CardsListActivityCallback
import app.cards2.CardsListFragment
import uk.co.lanridor.LanriDor
import uk.co.lanridor.R
import uk.co.lanridor.usecase.undo.UndoUseCase
import java.util.concurrent.atomic.AtomicInteger

/**
 * A team's cards: opened from the team chat with TEAM_ID and TITLE, it shows the team's cards in
 * a [CardsListFragment] under one loading overlay.
 */
class CardsListActivity : AppCompatActivity(), CardsListActivityCallback {

    lateinit var viewBinding: CardsListActivityBinding

    /** The same binding, under the name the cards list fragment reads. */
    val screen: CardsListActivityBinding
        get() = viewBinding

    /** The screen's menu item, disabled while a card is being added. */
    var menuItem: MenuItem? = null

    lateinit var cardsListComponent: CardsListComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = CardsListActivityBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        title = intent.getStringExtra("TITLE")

        // The presenter reaches this activity through its view's third part, and counts
        // overlapping loads so the overlay hides only when the last one ends.
        val presenter = ProgressTracker()
        presenter.view = MultiModeHandler(this)
        presenter.loadingCounter = AtomicInteger()
        val app = application as LanriDor
        presenter.undoUseCase = UndoUseCase(app.sessionComponent.keepSessionUseCase(), app.backendRepositoryComponent.undo())
        cardsListComponent = CardsListComponent(presenter)

        if (savedInstanceState == null) {
            val fragment = CardsListFragment()
            val arguments = Bundle()
            arguments.putBoolean("IS_TEAM_AN_OWNER", true)
            arguments.putLong("OWNER_ID", intent.getLongExtra("TEAM_ID", 0L))
            fragment.arguments = arguments
            supportFragmentManager.beginTransaction()
                .add(R.id.cards_list_container, fragment)
                .commit()
        }
    }

    override fun onDestroy() {
        cardsListComponent.presenter().disposables.clear()
        super.onDestroy()
    }
}
