package cardscreen

/** The name the card details screen implements the presenter's view contract by. */
typealias ItemViewContract = app.barcode.CardDetailsViewContract
