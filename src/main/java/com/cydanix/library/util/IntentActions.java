/*
 * Every builder funnels into view, which makes an https URI on the wiki's domain from a fixed path
 * and an optional title.
 */
package com.cydanix.library.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cydanix.commons.model.WikiData;

/**
 * Intents that open a curated item's own page on the wiki.
 */
public final class IntentActions {

    private IntentActions() {
    }

    public static Intent getArticleIntent(Context context, WikiData wikiData, String title, String thumbnail) {
        return view(wikiData, "wiki", title);
    }

    public static Intent getSectionIntent(Context context, WikiData wikiData, String title, String thumbnail) {
        return view(wikiData, "main/section", title);
    }

    public static Intent getCategoryIntent(Context context, WikiData wikiData, String title, String thumbnail) {
        // Category pages are article pages with a Category: prefix, so the category Foo Bar leads
        // to /wiki/Category:Foo_Bar.
        return view(wikiData, "wiki", "Category:" + title);
    }

    public static Intent getCuratedContentGridIntent(Context context, WikiData wikiData) {
        return view(wikiData, "main", null);
    }

    private static Intent view(WikiData wikiData, String path, String title) {
        // Uri.Builder puts a leading slash before the path when an authority is set, so "wiki"
        // becomes /wiki.
        Uri.Builder uri = new Uri.Builder().scheme("https").authority(wikiData.getDomain()).encodedPath(path);
        // A null title leaves only the path, as for the grid's /main.
        if (title != null) {
            // Spaces become underscores before encoding, and ':' and '/' stay literal: "A/B c"
            // becomes A/B_c, while '?' becomes %3F.
            uri.appendEncodedPath(Uri.encode(title.replace(' ', '_'), ":/"));
        }
        return new Intent(Intent.ACTION_VIEW, uri.build());
    }
}
