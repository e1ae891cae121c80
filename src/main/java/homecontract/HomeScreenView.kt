package homecontract

import mvp.MvpView
import uk.co.lanridor.data.model.ui.chat.advice.AdviceModel

/** What the home presenter asks of the home screen. */
interface HomeScreenView : MvpView {
    fun openAdvice(adviceModel: AdviceModel)

    fun showRedirectError()

    fun showAdviceAccepted()
}
