/*
 * Drives Level7Activity through its layout. Each new activity must have logged a non-empty TEST
 * message, and an empty or wrong serial must bring the failure Toast and a start of MainActivity.
 * checkSerial is tested directly against a SHA-256 digest computed here.
 */
package com.example.mychallengeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

// On the default sandbox config only: the native library loads in one class loader.
@RunWith(RobolectricTestRunner.class)
public class Level7Test {
    @Test
    public void startsWithTheNativeGreetingAndRefusesAWrongSerial() {
        for (String serial : new String[] {"", "ABCD-1234"}) {
            Level7Activity level7 = Robolectric.buildActivity(Level7Activity.class).setup().get();
            assertFalse(ShadowLog.getLogsForTag("TEST").get(0).msg.isEmpty());
            ((EditText) level7.findViewById(R.id.et_input)).setText(serial);
            level7.findViewById(R.id.btn_submit).performClick();
            assertEquals("Wrong Secret!", ShadowToast.getTextOfLatestToast());
            assertEquals(MainActivity.class.getName(),
                    shadowOf(level7).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void checkSerialComparesTheSha256OfTheSerial() throws Exception {
        // The input holds a non-ASCII letter, so the test also pins the serial to UTF-8 before
        // hashing.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest("serial-é".getBytes(StandardCharsets.UTF_8));
        assertTrue(Level7Activity.checkSerial("serial-é", hash));
        assertFalse(Level7Activity.checkSerial("serial-e", hash));
        // A 16-byte prefix of the right digest must fail, so a shorter expected array does not
        // match.
        assertFalse(Level7Activity.checkSerial("serial-é", java.util.Arrays.copyOf(hash, 16)));
    }
}
