package com.dalrovio.solutions.android.commoncode.billing;

/**
 * The state of a purchase as the billing service reports it. Only PURCHASED counts as owned.
 */
public enum Purchase {
    PURCHASED,
    CANCELED,
    REFUNDED
}
