// A key of view-model creation extras (AndroidX's CreationExtras.Key).
package app.creation

typealias CreationExtrasKey = androidx.lifecycle.viewmodel.CreationExtras.Key<Any?>
