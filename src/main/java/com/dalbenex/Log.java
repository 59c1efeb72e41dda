/*
 * Prints any object's string form to standard output, prefixed with a fixed tag.
 */
package com.dalbenex;

public class Log {
    public static void log(Object o) {
        System.out.println("[DalbeNex] " + o);
    }
}
