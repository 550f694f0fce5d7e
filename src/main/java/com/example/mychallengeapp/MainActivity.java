/*
 * Acts as the hub screen: each of the eight level buttons gets a MainNavListener holding this
 * activity and a number. showPopup lets other code raise a Yes/No dialog for a given level class.
 * Yes goes to YesButtonListener with that class, and No goes to NoButtonListener; both are built
 * with this activity.
 */
package com.example.mychallengeapp;

import android.app.AlertDialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.activity.EdgeToEdge;

import base.ActivityHost;

import app.challenge.MainNavListener;
import challenge.NoButtonListener;
import challenge.YesButtonListener;

public class MainActivity extends ActivityHost {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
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
        // The eighth button is given 0 rather than 8, while the first seven use their own level
        // numbers.
        level8.setOnClickListener(new MainNavListener(this,0));

    }
    /**
     * Static bridge to the private dialog method; the caller supplies the activity whose window
     * hosts the dialog.
     */
    public static void showPopup(MainActivity mainActivity, Class levelClass, String title, String message){
        mainActivity.showValidationPopup(levelClass, title, message);
    }
    private void showValidationPopup(Class levelClass, String title, String message) {
        // Create the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Title, message and both buttons are set on the builder before create() builds the
        // dialog.
        builder.setTitle(title);
        builder.setMessage(message);
        // Only the Yes listener receives the level class; the No listener gets just this activity.
        builder.setPositiveButton("Yes", new YesButtonListener(this, levelClass));
        builder.setNegativeButton("No", new NoButtonListener(this));

        // Showing a dialog uses the activity's window, so this must run on the main thread while
        // the activity is alive.
        builder.create().show();
    }
}
