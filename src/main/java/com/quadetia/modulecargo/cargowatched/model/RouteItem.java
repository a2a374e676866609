package com.quadetia.modulecargo.cargowatched.model;

import com.quadetia.modulecargo.network.model.RouteResponse;

/**
 * 关注路线列表的一行；itemType 0 路线，1 空列表时的添加头。
 */
public class RouteItem extends RouteResponse {

    private int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
