package com.cydanix.api.response;

import com.cydanix.api.model.Wiki;

import java.util.Map;

/**
 * Wiki details keyed by wiki id.
 */
public class WikiResponse extends BaseResponse {

    /**
     * Keys are wiki ids as strings, because JSON object keys are always strings.
     */
    private Map<String, Wiki> items;

    public Map<String, Wiki> getItems() {
        return items;
    }
}
