/*
 * Shows the activity_login layout once BaseActivity's own onCreate has run, and adds no logic of
 * its own.
 */
package uk.co.lanridor.screen.login

import android.os.Bundle
import app.chat.ui.BaseActivity
import uk.co.lanridor.R

class LoginActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
    }
}
