/*
 * An empty final class with no members or behaviour.
 */
package com.selbedex.crabapple.iot.fragment;

public final class PlaceholderHolder {
}
