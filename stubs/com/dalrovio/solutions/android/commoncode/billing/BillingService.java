package com.dalrovio.solutions.android.commoncode.billing;

/**
 * Stand-in for the billing service's BillingService type, which this package only passes along.
 */
public class BillingService {
}
