package com.example.mychallengeapp;

import A1.s_2;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import b.q_2;

import h.d_2;
import h.k_2;

import app.challenge.MainNavListener;
import challenge.NoButtonListener;
import challenge.YesButtonListener;

public class MainActivity extends k_2 {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        q_2.a(this);
        setContentView(R.layout.activity_main);

        Button level1 = findViewById(R.id.btn_level1);
        level1.setOnClickListener(new MainNavListener(this, 1));
        Button level2 = findViewById(R.id.btn_level2);
        level2.setOnClickListener(new MainNavListener(this,2));
        View level3 = findViewById(R.id.btn_level3);
        level3.setOnClickListener(new MainNavListener(this,3));
        View level4 = findViewById(R.id.btn_level4);
        level4.setOnClickListener(new MainNavListener(this,4));
        View level5 = findViewById(R.id.btn_level5);
        level5.setOnClickListener(new MainNavListener(this,5));
        View level6 = findViewById(R.id.btn_level6);
        level6.setOnClickListener(new MainNavListener(this,6));
        View level7 = findViewById(R.id.btn_level7);
        level7.setOnClickListener(new MainNavListener(this,7));
        View level8 = findViewById(R.id.btn_level8);
        // Level 8 is opened with code 0, not 8.
        level8.setOnClickListener(new MainNavListener(this,0));

    }
    /**
     * Static entry point so other classes can open the dialog on a given MainActivity.
     */
    public static void showPopup(MainActivity mainActivity, Class levelClass, String message, String title){
        mainActivity.showValidationPopup(levelClass, message, title);
    }
    /**
     * Two-button dialog. "Yes" gets this activity and the level class, while "No" gets only this
     * activity.
     */
    private void showValidationPopup(Class levelClass, String message, String title) {
        // Create the dialog
        s_2 builder = new s_2(this);
        d_2 params = (d_2) builder.b;

        // Message, title and both buttons are set on the builder's params before a() builds the
        // dialog.
        params.d = message;
        params.f = title;
        params.g = "Yes";
        params.h = new YesButtonListener(this, levelClass);
        params.i = "No";
        params.j = new NoButtonListener(this);

        builder.a().show();
    }
}
