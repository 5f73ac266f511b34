package com.cydanix.singlewikia.actions;

import android.content.Context;
import android.content.Intent;

/**
 * What opening a push starts.
 */
public interface PushAction {

    /**
     * The action is the push's action text, as PushPayload carries it.
     */
    Intent getPushActivityIntent(Context context, String action);

    /**
     * Short name that identifies this kind of action.
     */
    String getType();
}
