/*
 * Declares an empty public class that has no fields or methods.
 */
package com.brinofen.doloton;

public class DataBindingInfo {
}
