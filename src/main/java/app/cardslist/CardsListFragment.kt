package app.cardslist

/** The card list screen under the name ClickActionListener's undo actions (kinds 7, 8) read it by. */
typealias CardsListFragment = cards.CardsListFragment
