/*
 * Carries a selected location from the search page to subscribers as an event; the no-argument
 * form leaves it null until setSelectLocation is called.
 */
package com.quadetia.modulecargo.eventbus;

import com.quadetia.modulecommon.widget.citypicker.bean.SelectLocation;

/**
 * 描述：搜索页面 自定数据 EventBus
 */
public class MessageSearchEventBus {
    private SelectLocation selectLocation;

    public MessageSearchEventBus() {
    }

    public MessageSearchEventBus(SelectLocation data) {
        this.selectLocation = data;
    }

    public SelectLocation getSelectLocation() {
        return selectLocation;
    }

    public void setSelectLocation(SelectLocation selectLocation) {
        this.selectLocation = selectLocation;
    }
}
