/*
 * Shared helpers for the sign-in tests: a bounded wait that pumps the main looper, and a lookup of
 * a forum user by its account field.
 */
package com.dorlenia.login;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/** The sign-in tests' waiting and the forum user the API stand-in keeps for an account. */
final class SignInServer {
    private SignInServer() {
    }

    /**
     * Sleeps 20 ms and idles the main looper each round, up to 200 rounds. On timeout it returns
     * silently, and callers' asserts report the failure.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static JsonObject userOf(ApiServer server, String account) {
        // Returns the first user whose account matches. Optional.get throws NoSuchElementException
        // when none does.
        return server.data().getAsJsonObject("users").entrySet().stream().map(e -> e.getValue().getAsJsonObject())
                .filter(u -> u.has("account") && account.equals(u.get("account").getAsString())).findFirst().get();
    }
}
