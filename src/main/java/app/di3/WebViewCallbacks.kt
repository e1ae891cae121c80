package app.di3

import app.webview.WebViewChromeClient
import app.webview.WebViewErrorClient

// The web view screen's clients under the names the definitions give them.

/** Another name of the link utilities (app.ui2.UrlUtils). */
typealias UrlUtils = app.ui2.UrlUtils

/** The page client for url, reporting the page host's load errors. */
fun WebViewClientCallback(url: String, urlUtils: UrlUtils) = WebViewErrorClient(url, urlUtils)

/** The client that follows the page's title and loading progress. */
typealias WebChromeClientCallback = WebViewChromeClient

/** Another name of the rendering adapter a binding pairs with a chat identity. */
typealias ViewModelCoordinator = app.render.RenderingAdapter

/** A binding of the rendering adapter with the chat identity (model.binding.Binding takes them by position). */
fun Binding(viewModelCoordinator: ViewModelCoordinator, chatIdentity: identity.ChatIdentity) =
    model.binding.Binding(viewModelCoordinator, chatIdentity)
