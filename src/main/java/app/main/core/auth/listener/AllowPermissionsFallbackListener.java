package app.main.core.auth.listener;

import com.example.securedevice.ralmeto.activities.LoginActivity;

/**
 * "Allow" button of the permissions dialog shown when no rationale is due: asks for the same
 * permissions as AllowPermissionsListener.
 */
public class AllowPermissionsFallbackListener extends AllowPermissionsListener {

    public AllowPermissionsFallbackListener(LoginActivity activity) {
        super(activity);
    }
}
