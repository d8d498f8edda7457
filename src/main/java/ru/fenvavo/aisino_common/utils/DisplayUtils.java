/*
 * Gives printable text for any object, null included.
 */
package ru.fenvavo.aisino_common.utils;

public class DisplayUtils {

    public static String nullString(Object object){
        return object == null ? "null" : object.toString();
    }

}
