// Stand-in for LoggingInterceptor (com.ihsanbal.logging.LoggingInterceptor): an OkHttp interceptor logging requests and
// responses through android.util.Log.
package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public class LoggingInterceptor implements Interceptor {
    private static final long MAX_BODY = 1024 * 1024;
    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!builder.loggable || builder.level == Level.NONE) {
            return chain.proceed(request);
        }
        // Each direction goes out as one plain Log.println message with the raw body text, where
        // the library prints boxed output with pretty-printed JSON.
        StringBuilder out = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (builder.level != Level.BASIC) out.append('\n').append(request.headers());
        if (builder.level == Level.BODY && request.body() != null) {
            Buffer body = new Buffer();
            request.body().writeTo(body);
            out.append('\n').append(body.readUtf8());
        }
        Log.println(builder.priority, builder.tag, out.toString());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long ms = (System.nanoTime() - start) / 1000000;
        StringBuilder in = new StringBuilder("<-- ").append(response.code()).append(' ').append(response.message())
                .append(' ').append(response.request().url()).append(" (").append(ms).append("ms)");
        if (builder.level != Level.BASIC) in.append('\n').append(response.headers());
        if (builder.level == Level.BODY) in.append('\n').append(response.peekBody(MAX_BODY).string());
        Log.println(builder.priority, builder.tag, in.toString());
        return response;
    }

    public static class Builder {
        private boolean loggable;
        private Level level = Level.BASIC;
        private int priority = Log.INFO;
        private String tag = "LoggingI";

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /** android.util.Log priority, e.g. Log.INFO. */
        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
