/*
 * Keeps the application context and the policy server base URL in static fields set by onCreate,
 * which also starts LitePal and points RxHttp at that server.
 */
package noval.reader.lfive;

import android.app.Application;
import android.content.Context;

import org.litepal.LitePal;

import rxhttp.wrapper.param.RxHttp;

public class App extends Application {

    private static Context context;
    private static String server;

    public static Context getContext() {
        return context;
    }

    /** The policy server; the system property app.server sets it. */
    public static String getServer() {
        return server;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // This property is read again on each onCreate, and the tests rely on that to repoint the
        // app.
        server = System.getProperty("app.server", "http://203.0.113.10/");
        LitePal.initialize(this);
        RxHttp.setBaseUrl(server);
    }
}
