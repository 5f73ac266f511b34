/*
 * Stateless injectable class whose only member is its constructor.
 */
package com.cydanix.commons.scheduler;

import javax.inject.Inject;

public class SchedulerProvider {

    @Inject
    public SchedulerProvider() {
    }
}
