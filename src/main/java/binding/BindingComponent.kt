package binding

/** Another name of the data binding component (databinding.BindingComponent). */
typealias BindingComponent = databinding.BindingComponent
