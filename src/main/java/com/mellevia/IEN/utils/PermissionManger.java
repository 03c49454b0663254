/*
 * Checks and requests Android runtime permissions for five groups: storage, camera, microphone,
 * phone calls and location. Callers either use the static havePermission with flags, or chain the
 * instance setters and call create, which passes the stored flags and request code to
 * havePermission. havePermission returns true when every selected group is already granted.
 * Otherwise it asks the system through the activity from MainApplication.getBaseActivity and
 * returns false, so the user's answer arrives later through that activity's permission result
 * callback, carrying the same request code.
 */
package com.mellevia.IEN.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mellevia.IEN.app.MainApplication;

import java.util.ArrayList;
import java.util.List;

public class PermissionManger {
    private Context sContext;
    /**
     * These flags choose which permission groups create checks. All start false, so an instance
     * that is never configured asks for nothing and create returns true.
     */
    private boolean b_storage=false,b_camera=false,b_mic=false,b_phone=false,b_location=false;
    /**
     * This request code is passed to requestPermissions, and the activity's result callback
     * receives it back, which lets the activity tell this request apart from others.
     */
    private int i_permissionRequestCode=20231;
    public PermissionManger(Context i_context) {
        this.sContext=i_context;
    }

    /**
     * Each setter returns this, so the calls can be chained before create.
     */
    public PermissionManger setB_storage(boolean b_storage) {
        this.b_storage = b_storage;
        return this;
    }
    public PermissionManger setB_camera(boolean b_camera) {
        this.b_camera = b_camera;
        return this;
    }
    public PermissionManger setB_mic(boolean b_mic) {
        this.b_mic = b_mic;
        return this;
    }
    public PermissionManger setB_phone(boolean b_phone) {
        this.b_phone = b_phone;
        return this;
    }
    public PermissionManger setB_location(boolean b_location) {
        this.b_location = b_location;
        return this;
    }
    public PermissionManger setI_permissionRequestCode(int i_permissionRequestCode) {
        this.i_permissionRequestCode = i_permissionRequestCode;
        return this;
    }

    public static boolean havePermission(Context sContext, int requestCode,boolean storage, boolean camera, boolean mic, boolean phone, boolean location) {
        if (checkIfAlreadyhavePermission(sContext,storage,camera,mic,phone,location)) {
            return true;
        } else {
            // A false result means a request was started, not that it was denied. The answer comes
            // later to the activity.
            requestForSpecificPermission(requestCode,storage,camera,mic,phone,location);
            return false;
        }
    }

    public static boolean checkIfAlreadyhavePermission(Context sContext, boolean storage, boolean camera, boolean mic, boolean phone, boolean location) {
        // All seven permissions are queried whatever the flags are, and only the selected groups
        // below affect the result.
        int readExternalStorageResult = ContextCompat.checkSelfPermission(sContext, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeExternalStorageResult = ContextCompat.checkSelfPermission(sContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraResult = ContextCompat.checkSelfPermission(sContext, Manifest.permission.CAMERA);
        int phoneResult = ContextCompat.checkSelfPermission(sContext, Manifest.permission.CALL_PHONE);
        int micResult = ContextCompat.checkSelfPermission(sContext, Manifest.permission.RECORD_AUDIO);
        int coarseLocationResult = ContextCompat.checkSelfPermission(sContext, Manifest.permission.ACCESS_COARSE_LOCATION);
        int fineLocationResult = ContextCompat.checkSelfPermission(sContext, Manifest.permission.ACCESS_FINE_LOCATION);

        List<Boolean> permissions = new ArrayList<>();
        // Storage counts as granted only when both read and write are granted. In the same way,
        // location needs both coarse and fine.
        if (storage)
            permissions.add(readExternalStorageResult == PackageManager.PERMISSION_GRANTED &&
                    writeExternalStorageResult == PackageManager.PERMISSION_GRANTED);
        if (camera)
            permissions.add(cameraResult == PackageManager.PERMISSION_GRANTED);
        if (mic)
            permissions.add(micResult == PackageManager.PERMISSION_GRANTED);
        if (phone)
            permissions.add(phoneResult == PackageManager.PERMISSION_GRANTED);
        if (location)
            permissions.add(coarseLocationResult == PackageManager.PERMISSION_GRANTED &&
                    fineLocationResult == PackageManager.PERMISSION_GRANTED);

        // With no group selected the list is empty and the loop does nothing, so the method
        // returns true.
        for (Boolean granted : permissions) {
            if (!granted)
                return false;
        }
        return true;
    }
    private static void requestForSpecificPermission(int requestCode,boolean storage, boolean camera, boolean mic, boolean phone, boolean location) {
        List<String> permissionList = new ArrayList<>();

        if (storage) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (camera)
            permissionList.add(Manifest.permission.CAMERA);
        if (mic)
            permissionList.add(Manifest.permission.RECORD_AUDIO);
        if (phone)
            permissionList.add(Manifest.permission.CALL_PHONE);
        if (location) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        // The request goes through the activity from MainApplication rather than through a
        // context, because requestPermissions needs an Activity. It asks for every permission of
        // each selected group, including any that are already granted.
        ActivityCompat.requestPermissions(MainApplication.getBaseActivity(), permissionList.toArray(new String[0]), requestCode);
    }
    public boolean create(){
    return havePermission(sContext,i_permissionRequestCode,b_storage,b_camera,b_mic,b_phone,b_location);
    }

}
