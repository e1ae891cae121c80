package session

/** Another name of the web view's page client (app.webview.WebViewErrorClient), as the module registers it. */
typealias SessionReader = app.webview.WebViewErrorClient
