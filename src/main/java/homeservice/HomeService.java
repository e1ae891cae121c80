package homeservice;

/** The home screen's service, looked up in the app's Koin container. */
public interface HomeService {
}
