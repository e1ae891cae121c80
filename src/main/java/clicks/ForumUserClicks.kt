package clicks

/** The click listener the edit forum screen opens a member's profile with (kind 11). */
typealias ForumUserClicks = app.ui.listeners2.ClickActionListener
