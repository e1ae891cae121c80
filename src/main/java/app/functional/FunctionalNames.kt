package app.functional

/** Other names of RxJava 2's types and of app classes, as the splash presenter holds them. */
typealias CompositeDisposable = io.reactivex.disposables.CompositeDisposable
typealias Single<T> = zp.t_2<T>
typealias SingleObserver<T> = io.reactivex.SingleObserver<T>
typealias LoadCurrentUserUseCase = com.ixtalia.user.domain.usecases.LoadCurrentUserUseCase
typealias StringProvider = nl.StringProvider
