/*
 * Declares an empty class in the widget package with no members.
 */
package com.beldeno.guangxi.widget;

public class NodeWebview {

}
