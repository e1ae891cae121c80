package security

/** The keystore manager handed to the chat manager; kind selects the keystore it uses. */
class KeystoreManager(val kind: Int)
