package com.cydanix.api.model.push;

/**
 * A device's push registration as the API keeps it.
 */
public class Installation {

    private String id;
    private String token;

    public String getToken() {
        return token;
    }

    /**
     * Returns a new object with the same id and the new token; the given one is left unchanged.
     */
    public static Installation withToken(Installation installation, String token) {
        Installation copy = new Installation();
        copy.id = installation.id;
        copy.token = token;
        return copy;
    }
}
