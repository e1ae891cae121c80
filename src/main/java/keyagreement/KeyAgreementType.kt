package keyagreement

/** Key agreement algorithms. */
enum class KeyAgreementType {
    ECDH
}
