package com.selbedex.crabapple.iot.fragment;

/**
 * The action a bracelet setting row offers: a switch, an arrow to a sub-page, the find-device
 * button, or a value picker.
 */
public enum ItemType {
    SWITCH,
    ARROW,
    FIND,
    SELECT
}
