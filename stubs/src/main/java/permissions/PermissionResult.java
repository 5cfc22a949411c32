// Stand-in for the RxPermissions-style permission result (not served): one permission's answer.
package permissions;

public class PermissionResult {
    public final String name;
    public final boolean granted;
    /** Denied, but the user may still be asked again. */
    public final boolean shouldShowRationale;

    public PermissionResult(String name, boolean granted, boolean shouldShowRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRationale = shouldShowRationale;
    }
}
