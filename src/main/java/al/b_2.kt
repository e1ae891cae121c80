// Renamed name of the Retrofit holder (k20.q0_2) the network module's services are created from.
package al

typealias b_2 = k20.q0_2
