/*
 * Builds the two intents that open this editor and, when the activity is created, shows a plain
 * EditText filled with any content that was passed in. The create-thread intent carries the site
 * id, domain, source, share type and content. The reply intent carries only a thread URL, which
 * onCreate does not read.
 */
package com.cydanix.discussions.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.cydanix.discussions.java.data.EditablePostContent;

/**
 * Editor of a new thread or of a reply; a new thread may start with content, such as shared text.
 */
public class DiscussionsReplyActivity extends AppCompatActivity {

    public static final String KEY_SITE_ID = "site_id";
    public static final String KEY_DOMAIN = "domain";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_SHARE_TYPE = "share_type";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_THREAD_URL = "thread_url";

    public static Intent getCreateThreadWithContentIntent(Context context, String siteId, String domain,
            String source, String shareType, EditablePostContent content) {
        return new Intent(context, DiscussionsReplyActivity.class)
                .putExtra(KEY_SITE_ID, siteId)
                .putExtra(KEY_DOMAIN, domain)
                .putExtra(KEY_SOURCE, source)
                .putExtra(KEY_SHARE_TYPE, shareType)
                .putExtra(KEY_CONTENT, content);
    }

    public static Intent getReplyIntent(Context context, String threadUrl) {
        return new Intent(context, DiscussionsReplyActivity.class).putExtra(KEY_THREAD_URL, threadUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText editor = new EditText(this);
        setContentView(editor);
        // Null for reply intents, which carry no content; a create intent returns its serialized
        // EditablePostContent.
        EditablePostContent content = (EditablePostContent) getIntent().getSerializableExtra(KEY_CONTENT);
        // Prefill happens only on first creation; on recreation savedInstanceState is non-null and
        // the passed content is not set again.
        if (savedInstanceState == null && content != null) {
            editor.setText(content.getText());
        }
        editor.requestFocus();
    }
}
