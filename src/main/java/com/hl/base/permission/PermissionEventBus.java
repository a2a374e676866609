package com.hl.base.permission;

/**
 * 权限被拒绝的事件，id 为发起请求的页面
 */
public class PermissionEventBus {

    private String id;
    private String title;
    private String message;

    public PermissionEventBus(String id, String title, String message) {
        this.id = id;
        this.title = title;
        this.message = message;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
