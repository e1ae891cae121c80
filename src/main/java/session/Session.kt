package session

/**
 * The SDK component's session module: it holds the message notifier, which the component reads as
 * [app.deps.DependencyHolder.notifications] and its provider of kind 8 as the held dependency.
 */
typealias Session = app.deps.DependencyHolder
