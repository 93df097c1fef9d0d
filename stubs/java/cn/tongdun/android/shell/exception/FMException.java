// Stand-in for the Tongdun risk SDK (cn.tongdun.android.shell.exception.FMException), written from the
// calls made in this app; not the SDK's code.
package cn.tongdun.android.shell.exception;

/**
 * Thrown by FMAgent.init when it cannot start.
 */
public class FMException extends Exception {
    public FMException(String message) {
        super(message);
    }
}
