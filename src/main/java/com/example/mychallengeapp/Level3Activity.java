/*
 * Runs a debugger check on creation: with a debugger attached it reports that; otherwise it shows
 * pass or fail from alwaysfalse. In both cases it then starts MainActivity.
 */
package com.example.mychallengeapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;

import androidx.annotation.Keep;

import base.ActivityHost;

public class Level3Activity extends ActivityHost {
    public final int checkValue;

    public Level3Activity() {
        // Fixed at 2, so alwaysfalse evaluates 1 == 2, gives false, and the failure toast is
        // shown.
        checkValue = 2;
    }

    @Keep
    private boolean alwaysfalse(){
        return 1 == checkValue;
    }
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_level3);

        // Checked first, so with a debugger attached alwaysfalse is not called at all.
        if(Debug.isDebuggerConnected()) {
            Toast.makeText(this, "Debugger Detected!", Toast.LENGTH_SHORT).show();
        } else {
            boolean validationResult = alwaysfalse();
            if (validationResult) {
                Toast.makeText(this, "Level 3 Passed!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Challenge failed", Toast.LENGTH_SHORT).show();
            }
        }

        Intent intent = new Intent(Level3Activity.this, MainActivity.class);
        startActivity(intent);
    }
}
