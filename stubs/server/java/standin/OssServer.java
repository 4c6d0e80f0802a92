// Stand-in for an Aliyun OSS bucket, reached as an HTTP proxy (http.proxyHost/http.proxyPort): stores
// PUT objects per bucket and key, serves GETs of URLs signed with the V1 query-string signature.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The bucket is the first label of the Host and the key is the path. PUT stores the object without
 * checking any signature, where OSS needs a signed request unless the bucket allows public writes.
 * The ETag is a hex of the content's hashCode, not OSS's MD5. GET accepts only the V1 query
 * signature, not header signing. Error replies carry no body, whereas OSS sends an XML error.
 */
public class OssServer {

    private final HttpServer server;
    private final String accessKeyId;
    private final String accessKeySecret;
    /** "bucket/key" -> bytes. */
    private final Map<String, byte[]> objects = new LinkedHashMap<>();

    public OssServer(int port, String accessKeyId, String accessKeySecret) throws IOException {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** A copy of the stored objects, keyed "bucket/key". */
    public synchronized Map<String, byte[]> objects() {
        return new LinkedHashMap<>(objects);
    }

    public synchronized byte[] get(String bucket, String key) {
        return objects.get(bucket + "/" + key);
    }

    private void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
        String bucket = host.split("[.:]")[0];
        String key = uri.getPath().substring(1);
        byte[] body = new byte[0];
        int status;
        if ("PUT".equals(ex.getRequestMethod())) {
            byte[] data = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                objects.put(bucket + "/" + key, data);
            }
            ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(Arrays.hashCode(data)) + "\"");
            status = 200;
        } else if ("GET".equals(ex.getRequestMethod())) {
            byte[] data = get(bucket, key);
            if (!signed(uri.getRawQuery(), bucket, key)) {
                status = 403;
            } else if (data == null) {
                status = 404;
            } else {
                String type = URLConnection.guessContentTypeFromName(key);
                ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
                body = data;
                status = 200;
            }
        } else {
            status = 405;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Signature = base64(HMAC-SHA1(secret, "GET\n\n\n" + Expires + "\n/" + bucket + "/" + key)). */
    private boolean signed(String rawQuery, String bucket, String key) {
        Map<String, String> params = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.putIfAbsent(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String expires = params.get("Expires");
        String signature = params.get("Signature");
        if (!accessKeyId.equals(params.get("OSSAccessKeyId")) || expires == null || signature == null
                || Long.parseLong(expires) < System.currentTimeMillis() / 1000) {
            return false;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(accessKeySecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] expected = mac.doFinal(("GET\n\n\n" + expires + "\n/" + bucket + "/" + key).getBytes(StandardCharsets.UTF_8));
            return MessageDigest.isEqual(Base64.getEncoder().encode(expected), signature.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
