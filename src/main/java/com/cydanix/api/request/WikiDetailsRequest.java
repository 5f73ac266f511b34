/*
 * Builder-style request for one wiki's details. Set id before calling callable, because the path
 * uses the id at that moment; an id never set is 0.
 */
package com.cydanix.api.request;

import com.cydanix.api.response.WikiResponse;

import java.util.concurrent.Callable;

public class WikiDetailsRequest {

    private int id;

    public WikiDetailsRequest id(int id) {
        this.id = id;
        return this;
    }

    public Callable<WikiResponse> callable() {
        return new BaseRequest<WikiResponse>("GET", "wikis/" + id, WikiResponse.class, null).callable();
    }
}
