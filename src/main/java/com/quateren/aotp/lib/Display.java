/*
 * Declares an empty public class with no fields or methods.
 */
package com.quateren.aotp.lib;

public class Display {
}
