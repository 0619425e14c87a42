package com.dalrovio.solutions.android.commoncode.billing;

/**
 * Stand-in for the billing service's RestoreResponse type, which this package only passes along.
 */
public class RestoreResponse {
}
