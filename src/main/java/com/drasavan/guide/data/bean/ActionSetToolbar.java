/*
 * Holds two integer switches for a toolbar, accessed only through getters and setters; each uses 0
 * for off and 1 for on, as the field comments state.
 */
package com.drasavan.guide.data.bean;

import java.io.Serializable;

public class ActionSetToolbar implements Serializable {
    private int isGradual; //是否渐变 0 不渐变 ,1 渐变
    private int showService; //是否显示客服icon 0 不显示 ,1 显示

    public int getIsGradual() {
        return isGradual;
    }

    public void setIsGradual(int isGradual) {
        this.isGradual = isGradual;
    }

    public int getShowService() {
        return showService;
    }

    public void setShowService(int showService) {
        this.showService = showService;
    }
}
