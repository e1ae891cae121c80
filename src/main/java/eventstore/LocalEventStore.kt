package eventstore

/** The local store of transport events; inTransaction runs work in one store transaction. */
fun interface LocalEventStore {
    fun inTransaction(work: (LocalEventStore) -> Any?): Any?
}
