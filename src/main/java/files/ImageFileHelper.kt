package files

import components.ModuleComponent
import registry.PagersComponentHolder

/** The pagers component's holder under the name PagersDataInjector gives it: its value is PagersComponentHolder's. */
object ImageFileHelper {
    var userCreationRepository: ModuleComponent
        get() = PagersComponentHolder.component
        set(value) {
            PagersComponentHolder.component = value
        }
}
