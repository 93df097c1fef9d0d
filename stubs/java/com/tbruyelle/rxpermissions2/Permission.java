// Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions2.Permission), written from the calls
// made in this app; not the library's code.
package com.tbruyelle.rxpermissions2;

/**
 * The answer for one permission: its name, whether it is granted, and (when denied) whether the
 * app should show a rationale before asking again.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
