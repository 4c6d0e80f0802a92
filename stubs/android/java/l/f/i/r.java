// Stand-in for RxHttp's form request (not served by any registry): builds an OkHttp form POST.
package l.f.i;

import com.rxjava.rxlife.f_2;

import okhttp3.FormBody;
import okhttp3.Request;

public final class r {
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

    /** The call, whose reply body is parsed into a {@code type}. */
    public <T> f_2<T> b(Class<T> type) {
        return new f_2<>(new Request.Builder().url(url).post(form.build()).build(), type, null);
    }
}
