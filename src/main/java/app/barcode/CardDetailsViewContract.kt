package app.barcode

/**
 * What CardDetailsPresenter asks of the card details screen; CardDetailsActivity.CardDetailsView
 * implements it.
 */
interface CardDetailsViewContract {
    fun showProgress()

    fun hideProgress()

    fun finishScreen()
}
