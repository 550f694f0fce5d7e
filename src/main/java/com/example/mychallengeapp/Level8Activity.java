/*
 * Builds a Retrofit API client on creation: OkHttp with a cookie jar and one certificate pin, a
 * base URL that a system property can override, and Gson for request and response bodies. It then
 * sends an authentication request whose reply goes to TokenCallback with selector 0. The register,
 * login and serial buttons get LevelClickListener with selectors 0, 1 and 2. apiService,
 * serialNumber and cookieJar are public fields of the activity those helpers are given.
 */
package com.example.mychallengeapp;

import android.os.Bundle;
import android.widget.Button;

import androidx.activity.EdgeToEdge;

import com.example.mychallengeapp.http.SimpleCookieJar;
import com.example.mychallengeapp.http.YourApiService;
import com.example.mychallengeapp.http.model.AuthRequest;

import base.ActivityHost;

import java.util.ArrayList;
import java.util.List;

import app.challenge.LevelClickListener;
import app.challenge.TokenCallback;

import com.google.gson.Gson;

import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class Level8Activity extends ActivityHost {
    public YourApiService apiService;
    public String serialNumber;
    /**
     * One jar per activity, created before onCreate, so cookies from the authentication reply go
     * out with later requests made through the same client.
     */
    public final SimpleCookieJar cookieJar = new SimpleCookieJar();


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_level8);

        ArrayList<String> pins;
        pins = new ArrayList<>();
        String pin = "sha256/a4WkhrhndiUfnt3ovCDNxM3mMhRsE4XySSKa3Vgqkb4=";
        pins.add(pin);
        // The pin covers only api.challenge.example. A connection to that host fails unless a
        // certificate in its chain has a SHA-256 public-key hash equal to the base64 value; any
        // other host set through the property is not pinned.
        CertificatePinner certificatePinner = new CertificatePinner.Builder().add("api.challenge.example", pins.toArray(new String[0])).build();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.cookieJar(cookieJar);
        clientBuilder.certificatePinner(certificatePinner);
        OkHttpClient client = clientBuilder.build();
        retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder();
        // The system property level8.baseUrl points the app at another server, such as a local one.
        String baseUrlSetting = System.getProperty("level8.baseUrl", "https://api.challenge.example");
        // HttpUrl.get throws IllegalArgumentException when the setting is not a valid http or
        // https URL.
        HttpUrl baseUrl = HttpUrl.get(baseUrlSetting);
        List<String> pathSegments = baseUrl.pathSegments();
        // An empty last path segment means the URL ends in a slash. For example, the default
        // parses to path "/", whose single segment is empty, so it passes. Retrofit needs this
        // because relative endpoint paths resolve against the base URL.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        builder.baseUrl(baseUrl);
        builder.client(client);
        Gson gson = new Gson();
        retrofit2.converter.gson.GsonConverterFactory factory = retrofit2.converter.gson.GsonConverterFactory.create(gson);
        builder.addConverterFactory(factory);
        YourApiService apiService = builder.build().create(YourApiService.class);
        this.apiService = apiService;

        String secretString = "yourSecret";
        AuthRequest authRequest = new AuthRequest(secretString);
        // enqueue runs the call asynchronously, so onCreate finishes before TokenCallback sees the
        // reply.
        apiService.authenticate(authRequest).enqueue(new TokenCallback(this, 0));
        Button register = findViewById(R.id.btn_register);
       // Nothing here waits for the authentication reply, so these buttons can be tapped before a
       // token arrives.
       register.setOnClickListener(new LevelClickListener(this,0));
        Button login = findViewById(R.id.btn_login);
        login.setOnClickListener(new LevelClickListener(this,1));
        Button getSerial = findViewById(R.id.btn_get_serial);
        getSerial.setOnClickListener(new LevelClickListener(this, 2));

    }
}
