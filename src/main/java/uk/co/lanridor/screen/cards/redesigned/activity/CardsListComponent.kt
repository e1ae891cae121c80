package uk.co.lanridor.screen.cards.redesigned.activity

import app.presenter.ProgressTracker

/** Hands out the cards list screen's presenter. */
class CardsListComponent(private val presenter: ProgressTracker) {
    fun presenter(): ProgressTracker = presenter
}
