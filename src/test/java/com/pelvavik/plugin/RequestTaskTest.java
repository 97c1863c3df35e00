/*
 * Checks under Robolectric that a RequestTask posts its handler's body, with device ids added, to
 * the handler's URL. It also checks that the parsed result reaches onResult on the main thread, or
 * null when the call fails or no Context is given. The handler records each result and the thread
 * it arrived on.
 */
package com.pelvavik.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RequestTaskTest {
    private final List<Object[]> results = new ArrayList<>();
    private final List<Thread> resultThreads = new ArrayList<>();
    /**
     * Filled as url, body pairs, so two runs give indices 0 to 3, with the bodies at 1 and 3.
     */
    private final List<String> posted = new ArrayList<>();

    private final RequestHandler handler = new RequestHandler() {
        public String buildBody(Object[] params) {
            return "{\"a\":1}";
        }

        public String getUrl() {
            return "http://localhost/ad";
        }

        public Object[] parseResponse(Object[] params, HttpResult result) {
            return new Object[] {result.code, result.body};
        }

        public void onResult(Object[] result) {
            results.add(result);
            resultThreads.add(Thread.currentThread());
        }
    };

    /**
     * get() waits for the background work, then idle() runs what the task queued on the main
     * looper, so onResult has fired before the caller asserts.
     */
    private void run(Object first, RequestCallback callback) throws Exception {
        new RequestTask(handler, new Object[] {first}, callback).execute().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void postsTheBodyWithDeviceIdsAndHandsTheParsedResultToTheMainThread() throws Exception {
        RequestCallback callback = (url, body) -> {
            posted.add(url);
            posted.add(body);
            return new HttpResult(200, "ok");
        };
        run(RuntimeEnvironment.getApplication(), callback);
        run(RuntimeEnvironment.getApplication(), callback);
        assertEquals("http://localhost/ad", posted.get(0));
        // Both bodies must carry the same uuid and sid, so those ids stay fixed from one request
        // to the next.
        JSONObject first = new JSONObject(posted.get(1)), second = new JSONObject(posted.get(3));
        assertEquals(1, first.getInt("a"));
        assertFalse(first.getString("bid").isEmpty());
        assertFalse(first.getString("uuid").isEmpty());
        assertEquals(first.getString("uuid"), second.getString("uuid"));
        assertEquals(first.getString("sid"), second.getString("sid"));
        assertArrayEquals(new Object[] {200, "ok"}, results.get(0));
        assertSame(Looper.getMainLooper().getThread(), resultThreads.get(0));
    }

    @Test
    public void aFailingCallOrAMissingContextGivesNull() throws Exception {
        run(RuntimeEnvironment.getApplication(), (url, body) -> {
            throw new java.io.IOException("down");
        });
        // This callback succeeds, so the expected null can come only from the first parameter not
        // being a Context.
        run("not a context", (url, body) -> new HttpResult(200, "ok"));
        assertEquals(2, results.size());
        assertNull(results.get(0));
        assertNull(results.get(1));
    }
}
