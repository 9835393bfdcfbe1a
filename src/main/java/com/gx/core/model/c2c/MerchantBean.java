package com.gx.core.model.c2c;

/**
 * The user's merchant application; reviewStatus is the review state code.
 */
public class MerchantBean {
    private int reviewStatus;

    public int getReviewStatus() {
        return reviewStatus;
    }
}
