package com.jallerio.yongche.bean.event;

/**
 * EventBus event; code 1 with message "login_success" is posted after a login.
 */
public class EventMessage {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
