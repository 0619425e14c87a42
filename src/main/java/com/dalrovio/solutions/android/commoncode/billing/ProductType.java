/*
 * Enumerates the three product kinds: managed, unmanaged and subscription.
 */
package com.dalrovio.solutions.android.commoncode.billing;

public enum ProductType {
    MANAGED,
    UNMANAGED,
    SUBSCRIPTION
}
