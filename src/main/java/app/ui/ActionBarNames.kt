package app.ui

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/** The short names the screens call AppCompat's action bar members by. */
fun AppCompatActivity.A(toolbar: Toolbar?) = setSupportActionBar(toolbar)

fun AppCompatActivity.z(): ActionBar = supportActionBar!!

fun ActionBar.e0(showHomeAsUp: Boolean) = setDisplayHomeAsUpEnabled(showHomeAsUp)
