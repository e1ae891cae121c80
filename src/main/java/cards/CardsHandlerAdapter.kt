package cards

import app.cards.CardsHandler

/** The fling handler a list scrolls with, built for the density of the composition. */
class CardsHandlerAdapter(val handler: CardsHandler)
