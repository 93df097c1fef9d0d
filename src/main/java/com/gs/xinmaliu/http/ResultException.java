/*
 * IOException that carries a status number and a message. BaseSpecificObserver.onError answers it
 * with a generic data-error toast and ignores the status.
 */
package com.gs.xinmaliu.http;

import java.io.IOException;

public class ResultException extends IOException{
    public int status;
    public String message;

    public ResultException(int status, String message) {
        super(message);
        // Both fields are public and mutable; message repeats what super(message) already stores
        // for getMessage.
        this.status = status;
        this.message = message;
    }
}
