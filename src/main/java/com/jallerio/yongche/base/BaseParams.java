/*
 * Declares an empty class that holds no fields and defines no methods.
 */
package com.jallerio.yongche.base;

public class BaseParams {
}
