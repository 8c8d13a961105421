/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.beldeno.guangxi.wxapi;

public final class WXEntryActivity {
}
