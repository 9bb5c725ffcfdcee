/*
 * Declares an empty final class with no fields or methods.
 */
package com.jpeng.demo.vip;

public final class Utils$$ExternalSyntheticBackportWithForwarding0 {}
