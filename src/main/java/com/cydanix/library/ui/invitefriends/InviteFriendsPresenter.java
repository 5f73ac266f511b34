package com.cydanix.library.ui.invitefriends;

public class InviteFriendsPresenter {

    /**
     * Where the user came to the invite-friends screen from.
     */
    public enum SourceContext {
        /**
         * Put into the invite intent and logged when that screen opens.
         */
        HOME, PUSH
    }
}
