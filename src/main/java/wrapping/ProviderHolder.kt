package wrapping

/** Holds one provider. */
class ProviderHolder {
    var provider: Any? = null
}
