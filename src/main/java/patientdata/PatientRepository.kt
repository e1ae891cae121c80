package patientdata

/** Another name of chat.ChatRouterHolder, as the module registers it. */
typealias PatientRepository = chat.ChatRouterHolder
