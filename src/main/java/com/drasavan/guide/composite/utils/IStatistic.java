/*
 * Supplies the page name, title and referrer that StatisticUtils.onAppPage reports.
 */
package com.drasavan.guide.composite.utils;

public interface IStatistic {

    public String getPageName();

    public String getPageTitle();

    public String getPageRefer();
}
