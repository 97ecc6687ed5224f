/*
 * JUnit rule that starts the Python content API server under stubs/content-api before each test
 * and kills it afterwards, on the port taken from the app's host string. await moves Robolectric's
 * paused main looper on while polling a condition, because results from background threads are
 * posted to the main looper and run only when it is idled. call turns a Retrofit callback request
 * into a blocking call that returns the body or throws the RetrofitError.
 */
package com.rt.tv;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.net.Socket;
import java.net.URI;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Runs the content API stand-in (stubs/content-api) on the port of the app's host setting for each
 * test, and waits for what the app's background threads deliver to the main looper.
 */
public final class ContentApi extends ExternalResource {

    private Process server;

    @Override
    protected void before() throws Exception {
        // The host string must carry an explicit port; if it has none, getPort returns -1 and the
        // server gets "-1".
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.host)).getPort();
        server = new ProcessBuilder("python3", "stubs/content-api/server.py", String.valueOf(port))
                .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                .redirectError(ProcessBuilder.Redirect.DISCARD)
                .start();
        // Polls until a TCP connect succeeds, so no test talks to the server before it listens; a
        // refused connect counts as not ready, and after ten seconds await fails.
        await(() -> {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return true;
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Override
    protected void after() {
        // Stops the server so the next test's before can start a new one on the same port.
        server.destroy();
    }

    /** Idles the main looper, moving its clock on, until done holds or ten real seconds pass. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each pass runs whatever is due in the next 250 ms of looper time, so a 300 ms
            // delayed post fires on the second pass; the short real sleep gives background threads
            // time to finish.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Makes an asynchronous service call and returns what its callback got. */
    public static <T> T call(Consumer<Callback<T>> request) {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<RetrofitError> error = new AtomicReference<>();
        request.accept(new Callback<T>() {
            @Override
            public void success(T t, Response response) {
                result.set(t);
            }

            @Override
            public void failure(RetrofitError e) {
                error.set(e);
            }
        });
        // A success with a null body leaves both references empty, so such a call waits out the
        // ten seconds and fails.
        await(() -> result.get() != null || error.get() != null);
        if (error.get() != null) {
            // RetrofitError is unchecked and is rethrown as it is, so a test can catch it and read
            // the response status.
            throw error.get();
        }
        return result.get();
    }
}
