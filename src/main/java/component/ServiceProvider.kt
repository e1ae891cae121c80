package component

import app.camera2.SessionRegistry

/** Gives the service a component registry asks for. */
fun interface ServiceProvider {
    fun provide(registry: SessionRegistry?): Any?
}
