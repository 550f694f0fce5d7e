/*
 * Shows the first level's input screen and hands the input field, this activity and selector 0 to
 * a ButtonClickListener on the submit button.
 */
package com.example.mychallengeapp;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.activity.EdgeToEdge;

import base.ActivityHost;

import app.challenge.ButtonClickListener;

public class Level1Activity extends ActivityHost {
    public String title;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Resolved from resources before the layout is set, so title is filled once the activity
        // has been created.
        title = getString(R.string.level1_completed);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_level1);

        EditText etInput = findViewById(R.id.et_input);
        View btnSubmit = findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(new ButtonClickListener(this, etInput, 0));
    }


}
