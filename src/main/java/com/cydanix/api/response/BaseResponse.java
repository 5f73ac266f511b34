/*
 * Base of API replies, holding one success flag that defaults to false.
 */
package com.cydanix.api.response;

public class BaseResponse {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
