/*
 * Declares a callback that receives the active and frozen money amounts as text.
 */
package com.drasavan.guide.business.wallet;

public interface IMyWalletDetailView {
    void detailMoney(String activeMoney, String frozenMoney);
}
