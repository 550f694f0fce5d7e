/*
 * Tests the menu and the levels that need neither network nor Bluetooth. The launch intent must
 * open MainActivity, whose eight buttons each show a LEVEL n dialog with a message. The dialog's
 * positive button starts the matching level, while the negative one starts nothing. Level 1 checks
 * its input, level 2 the NFC permission, levels 3 and 4 fail under test, and level 6 rejects a
 * replaced signature; each then returns to MainActivity.
 */
package com.example.mychallengeapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.Signature;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest {
    /**
     * Parallel to LEVELS: index n - 1 pairs level n's button with the activity it must open, so
     * both arrays must keep the same order.
     */
    private static final int[] BUTTONS = {R.id.btn_level1, R.id.btn_level2, R.id.btn_level3, R.id.btn_level4,
            R.id.btn_level5, R.id.btn_level6, R.id.btn_level7, R.id.btn_level8};
    private static final Class<?>[] LEVELS = {Level1Activity.class, Level2Activity.class, Level3Activity.class,
            Level4Activity.class, Level5Activity.class, Level6Activity.class, Level7Activity.class, Level8Activity.class};

    /**
     * Pops the next started intent, so each call consumes one start. If nothing was started, the
     * null intent makes this throw a NullPointerException instead of failing an assertion.
     */
    private static void assertStarted(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theLauncherStartsTheMenuWhoseButtonsOpenTheLevels() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        for (int n = 1; n <= 8; n++) {
            main.findViewById(BUTTONS[n - 1]).performClick();
            // Idling the main looper lets work posted by the click finish before the latest dialog
            // is read.
            shadowOf(getMainLooper()).idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("LEVEL " + n, shadowOf(dialog).getTitle().toString());
            TextView line = dialog.findViewById(android.R.id.message);
            assertFalse(line.getText().toString().isEmpty());
            // One MainActivity serves all eight rounds, and each assertStarted pops only the start
            // this click caused.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
            assertStarted(main, LEVELS[n - 1]);
        }
    }

    @Test
    public void noClosesTheDialogAndStartsNothing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_level3).performClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // A dismissed dialog and no next intent show that No did nothing else.
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * A fresh Level1Activity per call; any submission must end with the given Toast and a start of
     * MainActivity.
     */
    private static void submitLevel1(String text, String toast) {
        Level1Activity level1 = Robolectric.buildActivity(Level1Activity.class).setup().get();
        ((EditText) level1.findViewById(R.id.et_input)).setText(text);
        level1.findViewById(R.id.btn_submit).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertStarted(level1, MainActivity.class);
    }

    @Test
    public void level1PassesOnlyWithTheHardcodedSecret() {
        // The accepted text comes from the level1_completed string resource, so the test follows
        // that resource rather than a literal.
        submitLevel1(RuntimeEnvironment.getApplication().getString(R.string.level1_completed), "Level 1 Passed!");
        submitLevel1("", "Wrong Secret!");
    }

    @Test
    public void level2PassesOnlyWithNfcGranted() {
        // Level 2 decides during setup with no input, so building the activity alone yields the
        // Toast.
        Level2Activity denied = Robolectric.buildActivity(Level2Activity.class).setup().get();
        assertEquals("Permission Not Granted!", ShadowToast.getTextOfLatestToast());
        assertStarted(denied, MainActivity.class);
        // The grant on the shadow application applies to activities built after it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.NFC);
        Level2Activity granted = Robolectric.buildActivity(Level2Activity.class).setup().get();
        assertEquals("Level 2 Passed!", ShadowToast.getTextOfLatestToast());
        assertStarted(granted, MainActivity.class);
    }

    @Test
    public void levels3And4FailWithoutDebuggerOrFrida() {
        for (Class<? extends Activity> level : new Class[] {Level3Activity.class, Level4Activity.class}) {
            Activity activity = Robolectric.buildActivity(level).setup().get();
            assertEquals("Challenge failed", ShadowToast.getTextOfLatestToast());
            assertStarted(activity, MainActivity.class);
        }
    }

    @Test
    public void level6FlagsAForeignSignature() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Replaces the signatures the shadow package manager reports for this package before the
        // activity reads them.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("3082")};
        Level6Activity level6 = Robolectric.buildActivity(Level6Activity.class).setup().get();
        // Exactly two Toasts: the signature message first, then the general failure as the latest.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("Signature verification failed"));
        assertEquals("Challenge failed", ShadowToast.getTextOfLatestToast());
        assertStarted(level6, MainActivity.class);
    }
}
