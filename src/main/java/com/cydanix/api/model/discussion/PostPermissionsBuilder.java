package com.cydanix.api.model.discussion;

/**
 * Permissions of a new post; a post the user writes starts with the default ones.
 */
public class PostPermissionsBuilder {

    /**
     * Returns a fresh instance every time; no builder state goes into it.
     */
    public PostPermissions build() {
        return new PostPermissions();
    }
}
