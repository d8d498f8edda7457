/*
 * Empty Serializable base class that the Mir and PayPass outcome types extend.
 */
package ru.fenvavo.aisino_common.data;

import java.io.Serializable;

public class Outcome implements Serializable{

}
