/*
 * Scans the process memory map on creation for a line containing "frida". If one is found, it
 * reports detection; otherwise it shows pass or fail from alwaysfalse. It then starts MainActivity
 * in every case, including when the map cannot be read.
 */
package com.example.mychallengeapp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;

import androidx.annotation.Keep;

import base.ActivityHost;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class Level4Activity extends ActivityHost {
    @Keep
    private boolean alwaysfalse(){
        // A constant false, so when no match is found the failure toast is the one shown.
        return false;
    }
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_level4);

        // Frida shows up in the memory map of the process
        boolean fridaDetected = false;
        try {
            // /proc/self/maps lists each mapped region of the current process, one per line, so
            // loaded libraries appear there by path.
            BufferedReader reader = new BufferedReader(new FileReader("/proc/self/maps"));
            String line;
            while ((line = reader.readLine()) != null) {
                // The match is a case-sensitive substring test, and the first hit ends the loop.
                if (line.contains("frida")) {
                    fridaDetected = true;
                    break;
                }
            }
            reader.close();
        } catch (IOException e) {
            // A read failure is only logged and leaves fridaDetected false, so the level falls
            // through to the alwaysfalse branch.
            Log.e("FridaDetector", "Cannot read proc/self/maps", e);
        }

        if(fridaDetected){
            Toast.makeText(this, "Frida Detected!", Toast.LENGTH_SHORT).show();
        } else {
            boolean validationResult = alwaysfalse();
            if (validationResult) {
                Toast.makeText(this, "Level 4 Passed!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Challenge failed", Toast.LENGTH_SHORT).show();
            }
        }

        Intent intent = new Intent(Level4Activity.this, MainActivity.class);
        startActivity(intent);

    }
}
