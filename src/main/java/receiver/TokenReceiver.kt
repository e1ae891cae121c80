// Renamed name: the single emitter (oq.a_2) a fetched token is emitted to.
package receiver

typealias TokenReceiver = oq.a_2
