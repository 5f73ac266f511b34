/*
 * Empty serializable marker that carries no permission state of its own.
 */
package com.cydanix.api.model.discussion;

import java.io.Serializable;

public class PostPermissions implements Serializable {
}
