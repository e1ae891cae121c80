package uk.co.lanridor.screen.selectcard.redesigned

/** The select-card screen the image viewer's card picker opens (it returns the picked card as EXTRA_CARD). */
typealias RedesignedSelectCardActivity = uk.co.lanridor.screen.selectcard.SelectCardActivity
