package base

/** The activity a full-screen page such as WhatsNewActivity extends (AppCompatActivity). */
typealias ScreenActivity = androidx.appcompat.app.AppCompatActivity
