package session

/** Another name of the web view's chrome client (app.webview.WebViewChromeClient), as the module registers it. */
typealias SessionWriter = app.webview.WebViewChromeClient
