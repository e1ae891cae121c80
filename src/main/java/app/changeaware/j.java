package app.changeaware;

/** The untyped provider the chat data providers are built from (ServiceFactory is one). */
public interface j extends providers.Provider2 {
}
