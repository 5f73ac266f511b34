/*
 * Immutable serializable holder of a draft post's fields, including its permissions. Only the text
 * has a getter; the other values are stored as given.
 */
package com.cydanix.discussions.java.data;

import com.cydanix.api.model.discussion.PostPermissions;

import java.io.Serializable;

/**
 * A post being written: its title, text and where it goes.
 */
public class EditablePostContent implements Serializable {

    private final String title;
    private final String threadId;
    private final String text;
    private final String categoryId;
    private final String openGraphUrl;
    /**
     * PostPermissions is Serializable too, which keeps the whole object serializable when it
     * travels as an intent extra, as DiscussionsReplyActivity does.
     */
    private final PostPermissions permissions;

    public EditablePostContent(String title, String threadId, String text, String categoryId,
            String openGraphUrl, PostPermissions permissions) {
        this.title = title;
        this.threadId = threadId;
        this.text = text;
        this.categoryId = categoryId;
        this.openGraphUrl = openGraphUrl;
        this.permissions = permissions;
    }

    public String getText() {
        return text;
    }
}
