/*
 * Registers a Koin view-model factory for ImageEditorViewModel: the image comes from caller
 * parameters, the other seven dependencies from the graph.
 */
package app.imageeditor

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val imageEditorModule = module {
    viewModel { params ->
        ImageEditorViewModel(
            params.get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
