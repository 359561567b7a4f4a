package com.fsn.nykaa.plp2.presentation;

import com.fsn.nykaa.plp.tradescheme.TradeSchemeMenu;

/**
 * Single-method interface, so a lambda can implement it.
 */
public abstract interface TradeSchemeListener {
    
    /**
     * 处理批发方案选择变更
     * @param tradeScheme 新选择的批发方案
     * @param position 在列表中的位置
     */
    public abstract void onTradeSchemeSelected(TradeSchemeMenu tradeScheme, int position);
}
