package com.beldeno.guangxi.Event;

import com.beldeno.guangxi.bean.CarListBean;

/**
 * Cart event for one item: isdetele asks to delete its ids; an empty bean means the selection changed.
 */
public class CarBean extends CarListBean {
    private boolean isdetele;

    public boolean isIsdetele() {
        return isdetele;
    }

    public void setIsdetele(boolean isdetele) {
        this.isdetele = isdetele;
    }
}
