package com.google.firebase.iid;

/** Stand-in for the push service's instance id result (Google's service is not reachable here). */
public class InstanceIdResult {

    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
