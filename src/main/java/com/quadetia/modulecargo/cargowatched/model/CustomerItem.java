package com.quadetia.modulecargo.cargowatched.model;

import com.quadetia.modulecargo.network.model.CustomerResponse;

/**
 * 关注货主列表的一行；itemType 0 货主，1 空列表时的添加头。
 */
public class CustomerItem extends CustomerResponse {

    private int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
