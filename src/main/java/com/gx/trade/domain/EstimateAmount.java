/*
 * Wraps a single AssetsBean behind a getter and setter, and it is null until set.
 */
package com.gx.trade.domain;

public class EstimateAmount {

    public AssetsBean getAssets() {
        return assets;
    }

    public void setAssets(AssetsBean assets) {
        this.assets = assets;
    }

    private AssetsBean assets;

}
