package com.example.mychallengeapp;

import X0.i_2;

import android.os.Bundle;
import android.widget.Button;

import b.q_2;

import com.example.mychallengeapp.http.SimpleCookieJar;
import com.example.mychallengeapp.http.YourApiService;
import com.example.mychallengeapp.http.model.AuthRequest;

import h.k_2;

import java.util.ArrayList;

import app.challenge.LevelClickListener;
import app.challenge.TokenCallback;

import w1.f_2;
import w1.g_2;
import w1.p_2;
import w1.v_2;
import w1.w_2;

public class Level8Activity extends k_2 {
    public YourApiService apiService;
    public String serialNumber;
    public final SimpleCookieJar cookieJar = new SimpleCookieJar();


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        q_2.a(this);
        setContentView(R.layout.activity_level8);

        ArrayList pins;
        pins = new ArrayList();
        // The pin is in "sha256/<base64>" form, and only this one pin is registered.
        String pin = "sha256/a4WkhrhndiUfnt3ovCDNxM3mMhRsE4XySSKa3Vgqkb4=";
        pins.add(new f_2(pin));
        g_2 certificatePinner = new g_2(i_2.v0(pins), null);
        v_2 clientBuilder = new v_2();
        // This one cookie jar instance is used by every request made through this client.
        clientBuilder.j = cookieJar;
        clientBuilder.q = certificatePinner;
        w_2 client = new w_2(clientBuilder);
        retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder();
        p_2 urlBuilder = new p_2();
        urlBuilder.c(null, "https://api.challenge.example");
        w1.q_2 baseUrl = urlBuilder.a();
        ArrayList<String> arrayList = baseUrl.g;
        if (!"".equals(arrayList.get(arrayList.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        builder.c = baseUrl;
        builder.b = client;
        O0.k_2 gson = new O0.k_2();
        retrofit2.converter.gson.GsonConverterFactory factory = new retrofit2.converter.gson.GsonConverterFactory(gson);
        // The Gson converter maps request and response bodies to model classes such as
        // AuthRequest.
        builder.d.add(factory);
        Object created = builder.a().b();
        YourApiService apiService = (YourApiService) created;
        this.apiService = apiService;

        String secretString = "yourSecret";
        AuthRequest authRequest = new AuthRequest(secretString);
        // Authentication starts on creation, before any button is pressed, and is handled by
        // TokenCallback mode 0.
        apiService.authenticate(authRequest).i(new TokenCallback(this, 0));
        Button register = findViewById(R.id.btn_register);
       // One listener class, told apart by code: 0 register, 1 login, 2 get serial.
       register.setOnClickListener(new LevelClickListener(this,0));
        Button login = findViewById(R.id.btn_login);
        login.setOnClickListener(new LevelClickListener(this,1));
        Button getSerial = findViewById(R.id.btn_get_serial);
        getSerial.setOnClickListener(new LevelClickListener(this, 2));

    }
}
