/*
 * Declares an empty public class with no fields or methods.
 */
package com.valsano.smartbus.ui;

public class MyTest 
{

}
