package com.belrevex.sdk.floatwindow;

/**
 * What a red dot on the float window stands for.
 */
public enum RedDotType {
	/** Customer service has a message. */
	CustomerService
}
