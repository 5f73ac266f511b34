/*
 * Wraps one blocking HttpURLConnection round trip, with Gson writing the body as JSON and reading
 * the reply into responseType. The static base URL is shared by every request and by open, so
 * setBaseUrl must run before any of them. Paths are appended by plain concatenation, so the base
 * URL must end with its own slash. call does the work on the calling thread, while callable and
 * callObservable defer it until they are invoked or subscribed.
 */
package com.cydanix.api.request;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * One HTTP call to the API: the path is resolved against the base URL, a body is sent as JSON and
 * the answer is read from JSON into the response type. Any status other than 2xx is an error.
 */
public class BaseRequest<T> {

    /**
     * A single Gson instance serves all requests; Gson is thread-safe, so concurrent calls can
     * share it.
     */
    private static final Gson GSON = new Gson();
    /**
     * Null until setBaseUrl runs; a URL built before then starts with "null" and fails with
     * MalformedURLException, which is an IOException.
     */
    private static String baseUrl;

    private final String method;
    private final String path;
    private final Type responseType;
    private final Object body;

    public BaseRequest(String method, String path, Type responseType, Object body) {
        this.method = method;
        this.path = path;
        this.responseType = responseType;
        this.body = body;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static InputStream open(String path) throws IOException {
        return read((HttpURLConnection) new URL(baseUrl + path).openConnection(), path);
    }

    private static InputStream read(HttpURLConnection connection, String path) throws IOException {
        // Integer division groups the codes: any status from 200 to 299 gives 2, so 204 passes,
        // while 304, 404 and -1 (no valid reply) are rejected. getResponseCode also sends the
        // request if it has not been sent yet.
        if (connection.getResponseCode() / 100 != 2) {
            throw new IOException("HTTP " + connection.getResponseCode() + " for " + path);
        }
        return connection.getInputStream();
    }

    public T call() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        connection.setRequestMethod(method);
        // Output is enabled only when there is a body, and it must be set before getOutputStream
        // is called. The stream closes before the response is read, which completes the request
        // body.
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(GSON.toJson(body).getBytes("UTF-8"));
            }
        }
        // Try-with-resources closes the reader even when Gson throws while parsing.
        try (Reader reader = new InputStreamReader(read(connection, path), "UTF-8")) {
            return GSON.fromJson(reader, responseType);
        }
    }

    /**
     * Each run of the Callable performs a new call with a new connection, on whichever thread runs
     * it.
     */
    public Callable<T> callable() {
        return new Callable<T>() {
            @Override
            public T call() throws Exception {
                return BaseRequest.this.call();
            }
        };
    }

    /**
     * fromCallable performs call once per subscription and turns an IOException into onError. No
     * scheduler is applied here, so the network work runs on the subscribing thread unless the
     * caller adds subscribeOn.
     */
    public Observable<T> callObservable() {
        return Observable.fromCallable(callable());
    }
}
