// Stand-in for RxHttp's form request (not served by any registry): an OkHttp form POST as an RxJava Observable.
package l.f.i;

import com.google.gson.Gson;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class r {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();
    private final String url;
    private final FormBody.Builder form = new FormBody.Builder();

    r(String url) {
        this.url = url;
    }

    /** Adds a form field. */
    public r q(String key, Object value) {
        form.add(key, String.valueOf(value));
        return this;
    }

    /** Sends the request on an IO thread when subscribed, and emits the reply body parsed into a {@code type}. */
    public <T> Observable<T> asClass(Class<T> type) {
        Request request = new Request.Builder().url(url).post(form.build()).build();
        return Observable.fromCallable(() -> {
            try (Response response = CLIENT.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " from " + request.url());
                }
                return GSON.fromJson(response.body().string(), type);
            }
        }).subscribeOn(Schedulers.io());
    }
}
