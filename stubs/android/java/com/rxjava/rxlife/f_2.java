// Stand-in for RxLife's lifecycle-bound call (not served by any registry): runs the request with OkHttp, parses
// the reply with Gson and delivers it on the main thread.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class f_2<T> {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();
    private final Request request;
    private final Class<T> type;
    private final h_2 scope;

    public f_2(Request request, Class<T> type, h_2 scope) {
        this.request = request;
        this.type = type;
        this.scope = scope;
    }

    /** A copy that delivers nothing once the scope's owner is destroyed. */
    public f_2<T> g(h_2 scope) {
        return new f_2<>(request, type, scope);
    }

    /** Runs the request off the main thread; then {@code f(result)} and {@code a()}, or {@code b(error)}. */
    public void a(final h.a.a.g.a<T> observer) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(observer, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code() + " from " + request.url());
                    }
                    deliver(observer, GSON.fromJson(r.body().string(), type), null);
                } catch (Exception e) {
                    deliver(observer, null, e);
                }
            }
        });
    }

    private void deliver(final h.a.a.g.a<T> observer, final T result, final Throwable error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (scope != null && scope.ended()) {
                    return;
                }
                if (error != null) {
                    observer.b(error);
                } else {
                    observer.f(result);
                    observer.a();
                }
            }
        });
    }
}
