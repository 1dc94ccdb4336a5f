package com.telrora.sohaibraza.hd2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.GridView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import youtube.standin.YoutubeDataApiServer;

/**
 * Points the app at the stand-in Data API server on this machine, and runs each AsyncTask's
 * background work at once, so that idling the main looper delivers its result.
 */
public abstract class StandInServerTest {
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = YoutubeDataApiServer.start(0, YoutubeConnector.KEY);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void pointAppAtServer() {
        System.setProperty("youtube.rootUrl", YoutubeDataApiServer.rootUrl(server));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Points the app at a port where nothing listens, so that each request fails. */
    static void makeRequestsFail() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("youtube.rootUrl", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
    }

    static String titleAt(GridView grid, int position) {
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.textView_title))
                .getText().toString();
    }
}
