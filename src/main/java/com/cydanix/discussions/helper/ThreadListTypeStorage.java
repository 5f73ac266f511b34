/*
 * Injectable class without state; its constructor is its only member.
 */
package com.cydanix.discussions.helper;

import javax.inject.Inject;

public class ThreadListTypeStorage {

    @Inject
    public ThreadListTypeStorage() {
    }
}
