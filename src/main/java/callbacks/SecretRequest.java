/*
 * A non-2xx status is logged under tag TEST with its code, and nothing is shown. A 2xx body is
 * read to a string on the callback's thread, and only the Toast is handed to the listener's
 * activity. A failed call or a failed body read is logged and dropped.
 */
package callbacks;

import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

import app.challenge.LevelClickListener;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * getFinalSecret's callback: a 2xx reply's body is the secret, shown as a Toast on the UI thread.
 */
public class SecretRequest implements Callback<ResponseBody> {
    public final LevelClickListener listener;

    // The code is passed as the listener gives it; the reply alone decides what shows.
    public SecretRequest(int code, LevelClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            Log.d("TEST", "Secret refused: " + response.code());
            return;
        }
        try {
            String secret = response.body().string();
            // runOnUiThread runs the lambda at once when already on the UI thread, and otherwise
            // posts it there.
            listener.activity.runOnUiThread(() -> Toast.makeText(listener.activity, secret, Toast.LENGTH_SHORT).show());
        } catch (IOException e) {
            Log.d("TEST", e.toString());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable error) {
        Log.d("TEST", error.toString());
    }
}
