/*
 * Injectable class without fields or methods beyond its constructor.
 */
package com.cydanix.discussions.helper;

import javax.inject.Inject;

public class ThreadsSortTypeStorage {

    @Inject
    public ThreadsSortTypeStorage() {
    }
}
