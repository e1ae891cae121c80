package tasks

import cards.CardsHandlerAdapter

/** A list's fling behaviour over its fling handler. */
class SuspendTask(val adapter: CardsHandlerAdapter)
