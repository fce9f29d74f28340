/*
 * Lazily created singleton that matches the whole string against the EMAIL regex; a null email
 * throws NullPointerException rather than returning false.
 */
package com.meldetix.support;

public class EmailValidator {
    private static EmailValidator instance;

    public static EmailValidator getInstance() {
        if (instance == null) {
            synchronized (EmailValidator.class) {
                if (instance == null) {
                    instance = new EmailValidator();
                }
            }
        }
        return instance;
    }

    public boolean isValidEmail(String email) {
        return email.matches(RegexPattern.EMAIL.getRegex());
    }
}
