package urls

/** Another name of the link utilities (app.ui2.UrlUtils). */
typealias UrlHelper = app.ui2.UrlUtils
