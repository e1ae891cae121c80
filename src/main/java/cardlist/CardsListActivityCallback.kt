package cardlist

/**
 * Marks an activity that hosts the cards list fragment (the team cards screen).
 */
interface CardsListActivityCallback
