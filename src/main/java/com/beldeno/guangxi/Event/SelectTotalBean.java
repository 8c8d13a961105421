/*
 * Holds two independent boolean flags as an event payload; both start false, so a fresh instance
 * signals neither until a setter is called.
 */
package com.beldeno.guangxi.Event;

/**
 * Course-wide event: cours = playback finished, isselect = select-all state.
 */
public class SelectTotalBean {
    private boolean cours;
    private boolean isselect;

    public boolean isCours() {
        return cours;
    }

    public void setCours(boolean cours) {
        this.cours = cours;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
