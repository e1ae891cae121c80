// An owner that gives default view-model creation extras (AndroidX's HasDefaultViewModelProviderFactory).
package activity

typealias CreationExtrasOwner = androidx.lifecycle.HasDefaultViewModelProviderFactory
