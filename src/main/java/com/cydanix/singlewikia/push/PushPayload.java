package com.cydanix.singlewikia.push;

import java.io.Serializable;

/**
 * One push message: its notification's id and texts, and the action that opening it starts.
 */
public class PushPayload implements Serializable {

    /**
     * The id also derives the notification buttons' request codes below.
     */
    private final int id;
    private final String title;
    private final String text;
    private final String action;

    public PushPayload(int id, String title, String text, String action) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.action = action;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getAction() {
        return action;
    }

    /**
     * Even request code of the like button; no two pushes share one.
     */
    public int getUpvoteActionId() {
        // Id 3 gives 6 here and 7 for the comment button.
        return 2 * id;
    }

    /**
     * Odd request code of the comment button, so it never equals a like button's.
     */
    public int getReplyActionId() {
        return 2 * id + 1;
    }
}
