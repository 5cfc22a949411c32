/*
 * Formats prices with grouping separators and falls back to String.valueOf if formatting throws.
 */
package com.drasavan.guide.core.utils;

import com.cyverix.devkit.utils.HLog;

import java.text.DecimalFormat;

public class PriceFormat {

    /**
     * Gives whole numbers only, rounded half-even: 1234567.5 becomes "1,234,568" in a locale that
     * groups with commas.
     */
    public static String format(double price){
        String priceStr;
        try {
            DecimalFormat decimalFormat = new DecimalFormat("#,###");
            priceStr=decimalFormat.format(price);
        }catch (Exception e){
            HLog.e("解析错误");
            priceStr=String.valueOf(price);
        }
        return  priceStr;
    }

    /**
     * Always shows two decimals and a leading zero: 1234.5 gives "1,234.50" and 0.5 gives "0.50".
     */
    public static String format2(double price){
        String priceStr;
        try {
            DecimalFormat decimalFormat = new DecimalFormat("###,##0.00");
            priceStr=decimalFormat.format(price);
        }catch (Exception e){
            HLog.e("解析错误");
            priceStr=String.valueOf(price);
        }
        return  priceStr;
    }

}
