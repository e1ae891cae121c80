package cardlist

/**
 * Marks an activity that may host the cards list fragment (cards.CardsListFragment checks for it
 * when it attaches).
 */
interface CardsListActivityCallback
