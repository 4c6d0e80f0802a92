// Stand-in for RxHttp's entry point (not served by any registry): form POSTs to the API base URL.
package l.f.i;

public final class p {
    private static String baseUrl;

    /** The URL that request paths are appended to. */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /** A form POST to the base URL + {@code path}. */
    public static r n(String path) {
        return new r(baseUrl + path);
    }
}
