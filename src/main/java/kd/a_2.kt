package kd

/** Another name of app.log.a_2 (the app's crash reporter). */
typealias a_2 = app.log.a_2
