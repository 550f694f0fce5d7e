/*
 * The field's name is the JSON key, so renaming it changes the request.
 */
package com.example.mychallengeapp.http.model;

/**
 * The body of the auth request: {"secret": …}.
 */
public class AuthRequest {
    public final String secret;

    public AuthRequest(String secret) {
        this.secret = secret;
    }
}
