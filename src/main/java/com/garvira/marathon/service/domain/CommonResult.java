package com.garvira.marathon.service.domain;

/**
 * Outcome of a user-service call: whether it succeeded and, if not, the reason.
 */
public class CommonResult {

    /**
     * Meaningful when success is false. success is fixed at construction, while reason is public
     * and can be changed.
     */
    public String reason;
    private boolean success;

    public CommonResult(boolean success, String reason) {
        this.success = success;
        this.reason = reason;
    }

    public boolean isSuccess() {
        return success;
    }
}
