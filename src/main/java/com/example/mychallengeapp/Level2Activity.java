/*
 * Checks on creation whether the app holds the NFC permission, shows a toast with the result, and
 * then starts MainActivity without waiting for any input.
 */
package com.example.mychallengeapp;

import support.PermissionChecker;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;

import base.ActivityHost;

public class Level2Activity extends ActivityHost {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_level2);

        // The int result is compared only with PERMISSION_GRANTED, so any other value, including a
        // denial, takes the failure branch.
        int perm = PermissionChecker.checkPermission(this, Manifest.permission.NFC);
        if(perm == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Level 2 Passed!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Permission Not Granted!", Toast.LENGTH_SHORT).show();
        }
        // Runs after both branches, so going back to the main screen does not depend on the check.
        Intent intent = new Intent(Level2Activity.this, MainActivity.class);
        startActivity(intent);
    }
}
