/*
 * Callback through which the registration form passes the trimmed username and password.
 */
package com.meldetix.register.view;

public interface RegisterListener {
    void onRegister(String name, String pass);
}
