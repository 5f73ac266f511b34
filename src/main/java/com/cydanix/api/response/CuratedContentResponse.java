/*
 * API reply carrying curated items; getItems returns the list itself, or null when no items were
 * set.
 */
package com.cydanix.api.response;

import com.cydanix.api.model.CuratedContentItem;

import java.util.ArrayList;

public class CuratedContentResponse extends BaseResponse {

    private ArrayList<CuratedContentItem> items;

    public ArrayList<CuratedContentItem> getItems() {
        return items;
    }
}
