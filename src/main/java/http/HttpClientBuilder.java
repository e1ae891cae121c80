package http;

/** What an HttpClient is built with. */
public class HttpClientBuilder {
    public DiskCache cache;
}
