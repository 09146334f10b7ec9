/** Stand-in for the EasyHttp library (com.hjq.http, not served on Maven Central): a POST request in the making. */
package com.hjq.http;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.listener.OnHttpListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the api's fields (plus EasyConfig's global params) as an application/x-www-form-urlencoded
 * POST through the configured OkHttpClient on a background thread. The response goes through the
 * configured IRequestHandler (also on the background thread); the listener is called on the main
 * thread, and not at all when the requesting Activity is finishing or destroyed by then.
 */
public final class PostRequest {

    private static final String TAG = "EasyHttp";

    private static final AtomicInteger THREAD_COUNT = new AtomicInteger();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "EasyHttp-" + THREAD_COUNT.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    });

    private final Context mContext;
    private IRequestApi mApi;

    PostRequest(Context context) {
        mContext = context;
    }

    public PostRequest api(IRequestApi api) {
        mApi = api;
        return this;
    }

    public <T> void request(OnHttpListener<T> listener) {
        request(listener, false);
    }

    /** {@code showDialog} is accepted and ignored: the app shows its own wait dialogs. */
    @SuppressWarnings("unchecked")
    public <T> void request(OnHttpListener<T> listener, boolean showDialog) {
        final EasyConfig config = EasyConfig.getInstance();
        final IRequestApi api = mApi;
        final Context context = mContext;
        final Type type = listenerType(listener.getClass());
        final OnHttpListener<Object> callback = (OnHttpListener<Object>) listener;
        EXECUTOR.execute(() -> {
            IRequestHandler handler = config.getHandler();
            try {
                if (api == null) {
                    throw new IllegalArgumentException("The request api is null");
                }
                Request request = new Request.Builder()
                        .url(config.getServer().getHost() + config.getServer().getPath() + api.getApi())
                        .post(formBody(config, api))
                        .build();
                Object result;
                try (Response response = execute(config, request)) {
                    if (config.isLog()) {
                        Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code());
                    }
                    result = handler.requestSucceed(context, api, response, type);
                }
                deliver(context, () -> callback.onSucceed(result));
            } catch (Exception e) {
                if (config.isLog()) {
                    Log.w(TAG, "request failed: " + e);
                }
                Exception failure = null;
                try {
                    failure = handler.requestFail(context, api, e);
                } catch (RuntimeException handlerError) {
                    Log.w(TAG, "requestFail threw", handlerError);
                }
                final Exception error = failure != null ? failure : e;
                deliver(context, () -> callback.onFail(error));
            }
        });
    }

    private static Response execute(EasyConfig config, Request request) throws IOException {
        int attempt = 0;
        while (true) {
            try {
                return config.getClient().newCall(request).execute();
            } catch (IOException e) {
                if (attempt >= config.getRetryCount()) {
                    throw e;
                }
                attempt++;
                if (config.isLog()) {
                    Log.d(TAG, "retry " + attempt + " of " + request.url() + " after " + e);
                }
            }
        }
    }

    /** Global params first, then the api's public non-static fields (a subclass field wins over a superclass one). */
    private static FormBody formBody(EasyConfig config, IRequestApi api) throws IllegalAccessException {
        Map<String, String> fields = new LinkedHashMap<>(config.getParams());
        Set<String> seen = new HashSet<>();
        for (Class<?> c = api.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Only public fields go into the form in this stub, unlike EasyHttp, which also
                // sends the api's private fields and leaves out those marked @HttpIgnore.
                if (!Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers) || field.isSynthetic()
                        || !seen.add(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(api);
                if (value != null) {
                    fields.put(field.getName(), textOf(value));
                }
            }
        }
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        return body.build();
    }

    private static String textOf(Object value) {
        if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean
                || value instanceof Character || value instanceof Enum) {
            return String.valueOf(value);
        }
        // Lists, arrays, maps and beans go as their JSON text.
        return JSON.toJSONString(value);
    }

    /** The T of the OnHttpListener&lt;T&gt; that the listener's class (or a superclass) implements. */
    private static Type listenerType(Class<?> listenerClass) {
        for (Class<?> c = listenerClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType
                        && ((ParameterizedType) type).getRawType() == OnHttpListener.class) {
                    Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                    return argument instanceof Class || argument instanceof ParameterizedType
                            || argument instanceof java.lang.reflect.GenericArrayType ? argument : Object.class;
                }
            }
        }
        return Object.class;
    }

    private static void deliver(Context context, Runnable callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isAlive(context)) {
                callback.run();
            }
        });
    }

    private static boolean isAlive(Context context) {
        if (context == null) {
            return false;
        }
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                Activity activity = (Activity) c;
                return !activity.isFinishing() && !activity.isDestroyed();
            }
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == c) {
                break;
            }
            c = base;
        }
        return true;
    }
}
