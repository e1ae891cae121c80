package homecontract

import mvp.MvpView
import uk.co.lanridor.data.model.ui.chat.advice.AdviceModel

/** What the home presenter asks of the home screen. */
interface HomeScreenView : contract.HomeBottomBarContract {
    fun openAdvice(adviceModel: AdviceModel)

    fun showRedirectError()

    fun showAdviceAccepted()
}
