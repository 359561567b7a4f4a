package com.fsn.nykaa.activities.nykaaTV;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The video section's server on this machine, the app's API_BASE_URL: answers each path with the
 * body set for it (the section's "no data" answer otherwise) and records the paths asked.
 */
final class TvServer {
    final MockWebServer server = new MockWebServer();
    final Map<String, String> answers = new ConcurrentHashMap<>();
    final List<String> asked = new CopyOnWriteArrayList<>();

    TvServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                asked.add(request.getPath());
                String body = answers.get(request.getPath());
                return new MockResponse().setBody(body == null ? "{\"message\":\"DATA_NOT_FOUND\"}" : body);
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("API_BASE_URL", "http://127.0.0.1:" + server.getPort());
    }
}
