/*
 * Retrofit callback used for Level 8 requests. For a successful response, role 0 stores the
 * returned token as the activity's serialNumber, and any other role prints the cookies the
 * activity's cookie jar holds for the request URL. Failures are logged only for role 0.
 */
package app.challenge;

import android.util.Log;

import com.example.mychallengeapp.Level8Activity;
import com.example.mychallengeapp.http.model.TokenResponse;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * role picks what it does: 0 stores the returned token, and any other value logs the cookies sent.
 */
public class TokenCallback implements Callback {
    public final int role;
    public final Level8Activity activity;

    public TokenCallback(Level8Activity activity, int role) {
        this.role = role;
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Throwable error) {
        // Other roles ignore failures without logging.
        switch (role) {
            case 0:
                Log.d("TEST", error.toString());
                break;
        }


    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (this.role) {
            case 0:
                if (response.raw().isSuccessful()) {
                    // The body is cast to TokenResponse. The token replaces serialNumber, which
                    // later Bearer headers use.
                    String token = ((TokenResponse) response.body()).getToken();
                    activity.serialNumber = token;
                }
                break;
            default:
                if (response.raw().isSuccessful()) {
                    HttpUrl url = call.request().url();
                    // loadForRequest returns the jar's cookies that match this URL, printed one
                    // per line.
                    List<Cookie> cookies = activity.cookieJar.loadForRequest(url);
                    for (Cookie entry : cookies) {
                        System.out.println("Sent cookie: " + entry.name() + "=" + entry.value());
                    }
                }

        }
    }
}
