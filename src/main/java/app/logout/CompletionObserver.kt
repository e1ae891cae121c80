/*
 * Sends SplashPresenter to onboarding or home with the same replay flag whether the observed
 * source completes or fails.
 */
package app.logout

import io.reactivex.observers.a_2

class CompletionObserver(
    val splashPresenter: SplashPresenter,
    val replayChatErrorIfPresent: Boolean
) : a_2(0) {

    override fun onComplete() {
        splashPresenter.navigateToOnboardingOrHome(replayChatErrorIfPresent)
    }

    override fun onError(e: Throwable) {
        splashPresenter.navigateToOnboardingOrHome(replayChatErrorIfPresent)
    }
}
