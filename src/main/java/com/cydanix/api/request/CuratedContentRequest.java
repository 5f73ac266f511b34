/*
 * GET request to "curated/" plus the given domain, with the reply parsed as
 * CuratedContentResponse.
 */
package com.cydanix.api.request;

import com.cydanix.api.response.CuratedContentResponse;

public class CuratedContentRequest extends BaseRequest<CuratedContentResponse> {

    public CuratedContentRequest(String domain) {
        super("GET", "curated/" + domain, CuratedContentResponse.class, null);
    }
}
