/*
 * Filled reflectively by the converter; getToken is null when the reply has no token.
 */
package com.example.mychallengeapp.http.model;

/**
 * The body of the auth reply: {"token": …}.
 */
public class TokenResponse {
    private String token;

    public String getToken() {
        return token;
    }
}
