/*
 * Registers LoginInputViewModel with Koin, resolving its five constructor arguments from the
 * container.
 */
package app.login.input

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val LoginInputModule = module {
    viewModel { LoginInputViewModel(get(), get(), get(), get(), get()) }
}
