/*
 * Builds the wiki's id, domain and language from app resources on every call. Nothing is cached,
 * so each call reflects the current resources.
 */
package com.cydanix.singlewikia.config;

import android.content.Context;

import com.cydanix.commons.model.WikiData;
import com.cydanix.singlewikia.R;

import javax.inject.Inject;

/**
 * This app's wiki, from its settings.
 */
public class WikiPreferences {

    private final Context context;

    @Inject
    public WikiPreferences(Context context) {
        this.context = context;
    }

    public WikiData getWikiData() {
        return new WikiData(context.getResources().getInteger(R.integer.wiki_id),
                context.getString(R.string.wiki_domain), context.getString(R.string.wiki_language));
    }
}
