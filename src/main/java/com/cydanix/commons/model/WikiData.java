/*
 * Immutable serializable identity of a wiki: numeric id, domain and language code. They are fixed
 * at construction, stored without checks and read through getters.
 */
package com.cydanix.commons.model;

import java.io.Serializable;

public class WikiData implements Serializable {

    private final int id;
    private final String domain;
    private final String langCode;

    public WikiData(int id, String domain, String langCode) {
        this.id = id;
        this.domain = domain;
        this.langCode = langCode;
    }

    public int getId() {
        return id;
    }

    public String getDomain() {
        return domain;
    }

    public String getLangCode() {
        return langCode;
    }
}
