package network.providers;

/**
 * The backend's providers API as ProviderFactory kind 0 builds it through the Retrofit scope; no
 * caller reads an endpoint of it yet.
 */
public interface ProvidersApi {
}
