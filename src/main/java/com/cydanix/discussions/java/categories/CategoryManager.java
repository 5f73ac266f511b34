/*
 * Stateless injectable class that the container builds through its empty constructor.
 */
package com.cydanix.discussions.java.categories;

import javax.inject.Inject;

public class CategoryManager {

    @Inject
    public CategoryManager() {
    }
}
