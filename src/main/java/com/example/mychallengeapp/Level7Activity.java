package com.example.mychallengeapp;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.activity.EdgeToEdge;

import base.ActivityHost;

import app.challenge.ButtonClickListener;

public class Level7Activity extends ActivityHost {
    /**
     * A native method that is implemented by the 'mychallengeapp' native library,
     * which is packaged with this application.
     *
     * @return A string
     */
    public native String stringFromJNI();

    // Loads the 'mychallengeapp' native library when the class is initialized.
    static {
        System.loadLibrary("mychallengeapp");
    }

    /**
     * The comparison happens in native code; the serial and the byte array are passed as given.
     */
    public static native boolean checkSerial(String serial, byte[] expectedHash);
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_level7);

        // Logs the native string at debug level under the tag TEST on every creation.
        Log.d("TEST", stringFromJNI());

        EditText etInput = findViewById(R.id.et_input);
        View btnSubmit = findViewById(R.id.btn_submit);
        // Same listener class as Level1Activity, with mode 1.
        btnSubmit.setOnClickListener(new ButtonClickListener(this, etInput, 1));
    }
}
