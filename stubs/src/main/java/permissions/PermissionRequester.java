// Stand-in for the RxPermissions-style permission requester (not served): asks through the served PermissionX.
package permissions;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;

import java.util.Arrays;

import io.reactivex.Observable;

public class PermissionRequester {

    private final FragmentActivity activity;
    private final Fragment fragment;

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public PermissionRequester(Fragment fragment) {
        this.activity = fragment.requireActivity();
        this.fragment = fragment;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Emits one result for each permission asked, once the user has answered, then completes.
     */
    public Observable<PermissionResult> request(String... permissions) {
        return Observable.create(emitter -> {
            PermissionBuilder builder = fragment != null
                    ? PermissionX.init(fragment).permissions(Arrays.asList(permissions))
                    : PermissionX.init(activity).permissions(Arrays.asList(permissions));
            builder.request((allGranted, grantedList, deniedList) -> {
                for (String p : permissions) {
                    boolean granted = grantedList.contains(p);
                    emitter.onNext(new PermissionResult(p, granted,
                            !granted && activity.shouldShowRequestPermissionRationale(p)));
                }
                emitter.onComplete();
            });
        });
    }
}
