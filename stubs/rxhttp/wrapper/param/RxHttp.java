package rxhttp.wrapper.param;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Stand-in for RxHttp: a form POST with OkHttp, its JSON answer parsed by Gson, on an io thread. */
public class RxHttp {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static String baseUrl = "";

    private final String url;
    private final FormBody.Builder form = new FormBody.Builder();

    private RxHttp(String url) {
        this.url = url;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static RxHttp postForm(String url) {
        return new RxHttp(url.contains("://") ? url : baseUrl + url);
    }

    public RxHttp add(String key, Object value) {
        form.add(key, String.valueOf(value));
        return this;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> {
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
                // This stub parses the body with Gson whatever the HTTP status, unlike RxHttp,
                // whose parsers throw on a response that is not successful.
                return new Gson().fromJson(response.body().string(), type);
            }
        }).subscribeOn(Schedulers.io());
    }
}
