package com.gs.xinmaliu.http;

import java.io.IOException;

/**
 * Thrown by TokenInterceptor when the access token could not be renewed. It extends IOException
 * so that an OkHttp interceptor may throw it; BaseSpecificObserver.onError shows its message to
 * the user unchanged.
 */
public class TokenException extends IOException {

    public TokenException(String message) {
        super(message);
    }
}
