/*
 * Declares an empty class with no fields or methods.
 */
package com.gx.core.constants;

public class GlobalEventBusTag {
}
