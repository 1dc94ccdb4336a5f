/*
 * Holds key, a single public static final String that any class can read.
 */
package com.telrora.sohaibraza.hd2;

public class Config {
    public static final String key = "YOUR_API_KEY";
}
