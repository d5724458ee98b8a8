/*
 * Stand-in for React Native's WritableMap (RN's bridge needs its JNI library and ships as an AAR,
 * so it can't run on this JVM). Only what the app calls.
 */
package com.facebook.react.bridge;

public interface WritableMap {

    void putString(String key, String value);
}
