/*
 * Argument checks; checkNotEmpty returns its input so it can wrap a value inline, and it rejects
 * null and "" alike.
 */
package com.cydanix.api.util;

public final class Preconditions {

    private Preconditions() {
    }

    public static String checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Value must not be empty");
        }
        return value;
    }
}
