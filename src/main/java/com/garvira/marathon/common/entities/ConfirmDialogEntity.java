/*
 * Plain serializable holder for the four texts of a confirm dialog: title, message, confirm-button
 * text and cancel-button text. PPConfirmDialogFragment passes it through its arguments bundle and
 * copies each getter into the matching view.
 */
package com.garvira.marathon.common.entities;

import java.io.Serializable;

public class ConfirmDialogEntity implements Serializable {

    private String title;
    private String message;

    private String ensureText;
    private String cancelText;

    /**
     * Arguments run cancel, ensure, message, title, the reverse of the field order, so callers
     * passing positional strings must follow this order or labels land on the wrong views.
     */
    public ConfirmDialogEntity(String cancelText, String ensureText, String message, String title) {
        this.cancelText = cancelText;
        this.ensureText = ensureText;
        this.message = message;
        this.title = title;
    }

    public String getCancelText() {
        return cancelText;
    }

    public String getEnsureText() {
        return ensureText;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setEnsureText(String ensureText) {
        this.ensureText = ensureText;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
