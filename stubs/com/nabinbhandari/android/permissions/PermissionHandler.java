// Small working replacement for the permissions library's PermissionHandler
// (com.nabinbhandari.android.permissions, not served by any registry).
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;

public abstract class PermissionHandler {

    /** Called once every permission asked for is granted. */
    public abstract void onGranted();

    /** Called when some are refused; by default says so in a toast. */
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        Toast.makeText(context, "Permission denied.", Toast.LENGTH_SHORT).show();
    }
}
