/*
 * Stand-in for AnyChart Android, which no registry here serves; holds only the members this app calls.
 */
package com.anychart.enums;

public enum HoverMode {
    BY_X
}
