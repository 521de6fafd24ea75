package com.belrevex.sdk.floatwindow;
// SKELETON: to be written
public enum RedDotType { CustomerService }
