package barcode

/** The row the card details screen focuses first (CARD_FOCUS_ELEMENT extra). */
typealias FocusElement = app.barcode.RowType
