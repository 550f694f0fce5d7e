/*
 * Compares the app's own signing certificates with one hex string embedded in the code and shows a
 * failure toast for each certificate that differs. It then shows pass or fail from alwaysfalse and
 * starts MainActivity. If the package lookup throws, no toast is shown, but MainActivity is still
 * started.
 */
package com.example.mychallengeapp;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;

import androidx.annotation.Keep;

import base.ActivityHost;

public class Level6Activity extends ActivityHost {
    @Keep
    private boolean alwaysfalse(){
        // A constant false, so the failure toast follows whatever the signature loop found.
        return false;
    }
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_level6);

        PackageInfo packageInfo;

        try {
            // GET_SIGNATURES fills packageInfo.signatures with the certificates of the installed
            // package. Looking up the app's own name normally succeeds; if it does not, the catch
            // skips both the loop and the result toast.
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            // Each certificate is checked in turn, so several non-matching signers produce one
            // toast each, and a match produces no message at all.
            for(Signature signature: signatures) {
                // toCharsString renders the certificate's encoded bytes as lowercase hex, two
                // characters per byte, so the literal must be the full encoded certificate, not a
                // digest of it.
                if (!signature.toCharsString().equals("30820309308201f1a00302010202045d8b81fc300d06092a864886f70d01010b05003035310b30090603550406130246523110300e060355040a1307416e64726f6964311430120603550403130b4d6164537175697272656c301e170d3234303430333137303732385a170d3236313232393137303732385a3035310b30090603550406130246523110300e060355040a1307416e64726f6964311430120603550403130b4d6164537175697272656c30820122300d06092a864886f70d01010105000382010f003082010a0282010100a2bc4ff49b8549b50042dba0d352a41ccffd9e1f814ad7c9af17c047dc8a317fc1ae81d5e19a539945d22ce2d17833499c20cdfc8abd69a423234fb765ec7788bbaa1d13ed236cb1cff2f884859394c301df6a1b1c81c1d474974afdd041599239e5a068bae48671ec2e12aa82768883d2918c7ff509b631cc6f4e63bf5112ccb067c462b78a1638dc2e183b763b195432fd0a1f645c2971061540b8a9524b975ceffa81b1f92e89fd8007c1cf8658211e401c068e7bd3680b695bd413056f592768d1d62d61f889d680b5cdd54e0f414a12e749d16b0b78818f300e4c174e9a5fef9b81d355157a82aefbcfe8bdf72db08e2127d47d65380630cd252fdef3170203010001a321301f301d0603551d0e04160414a2d388cf284cc8b1e3e58e870523773dc1a5f76d300d06092a864886f70d01010b0500038201010084df91bc50fcc67aa25ea1e819699a103e3c743187e9397d88ac2c2b3a90981069c4e4390ba0473e1e01f355f9b57d7b1e15ee6b7b239459b5535f2bd475a573c975036c7c4d0636d9cf162077817dfd541f62b0006b6a7df194ca4f4d1da04aa62f8bb7c23d33ff170a14011473d505f1af1c7a660e8b288ee1a9b27fdea2d319f0f1d661c642ee7b43ebd01ad609aa3fe9b4db8f1a8ad3decf80ae8c7852ee2c7d7e2c946fd1b9042d81168b99bef5d3785dfb0383d842118140d0e14a4e2ae38a84ee09bdf5c41237210d78c75b865e0b622b9f3e4565c5055ce60c9028fcf8f5e7d8385601aad352dcb06c64c9ce0b877e88c80d03147b22df66b3e9143d")){
                    Toast.makeText(this, "Signature verification failed", Toast.LENGTH_SHORT).show();
                }
            }
            // Runs after the loop whatever its outcome; a mismatch does not change which result
            // toast follows.
            boolean validationResult = alwaysfalse();
            if (validationResult){
                Toast.makeText(this, "Level 6 Passed!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Challenge failed", Toast.LENGTH_SHORT).show();
            }

        } catch (PackageManager.NameNotFoundException e) {
            // Only prints the trace; execution continues to the navigation below.
            e.printStackTrace();
        }

        // Outside the try, so MainActivity is started even when the package lookup fails.
        Intent intent = new Intent(Level6Activity.this, MainActivity.class);
        startActivity(intent);

    }
}
