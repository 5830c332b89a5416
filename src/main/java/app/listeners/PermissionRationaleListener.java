package app.listeners;

import android.content.DialogInterface;

import android.support.v4.app.ActivityCompat;

public class PermissionRationaleListener implements DialogInterface.OnClickListener{

    public final BaseActivity activity;
    public final String permission;
    public final int requestCode;

    public PermissionRationaleListener(BaseActivity activity, String permission, int requestCode){

        this.activity = activity;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){

        // which is ignored, so any button wired here passes the one stored permission and its
        // requestCode to ActivityCompat.requestPermissions.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
