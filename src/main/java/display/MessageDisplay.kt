package display

/** The in-app message display; controller shows the messages. */
class MessageDisplay(@JvmField val controller: Controller) {
    /** The message on display and the callbacks told of it. */
    class Controller {
        @JvmField var currentMessage: Any? = null
        @JvmField var callbacks: Any? = null
    }
}
