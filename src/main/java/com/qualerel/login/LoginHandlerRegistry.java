package com.qualerel.login;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one handler per key until releaseHandlers(). Subclasses decide how each handler is built.
 */
public abstract class LoginHandlerRegistry {

    private Map<String , LoginHandler> handlers = new HashMap<>();

    private LoginParamsProvider paramsProvider;

    public LoginHandlerRegistry(LoginParamsProvider paramsProvider) {
        this.paramsProvider = paramsProvider;
    }

    LoginHandler getHandler(String key , Activity activity, LoginCallback callback){
        LoginHandler handler = handlers.get(key);
        // A handler is built only on the first request for its key. Later calls return the cached
        // handler, which keeps the activity from that first call and takes the new callback.
        if(handler != null){
            handler.setCallback(callback);
        }
        if(handler == null){
            Map<String , Object> params = paramsProvider.getParams(key);
            handler = createHandler(key, activity, params, callback);
            // createHandler must not return null, because setKey is called on its result
            // unchecked.
            handler.setKey(key);
            handlers.put(key, handler);
        }

        return handler;

    }

    protected abstract LoginHandler createHandler(String key, Activity activity, Map<String, Object> params, LoginCallback callback);

    void releaseHandlers(){
        for(String key : handlers.keySet()){
            LoginHandler handler = handlers.get(key);
            if( handler != null){
                handler.release();
            }
        }
        // After clearing, the next getHandler call builds a new handler for each key.
        handlers.clear();
    }

}
