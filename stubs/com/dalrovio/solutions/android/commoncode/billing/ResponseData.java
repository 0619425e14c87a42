package com.dalrovio.solutions.android.commoncode.billing;

/**
 * Stand-in for the billing service's ResponseData type, which this package only passes along.
 */
public class ResponseData {
}
