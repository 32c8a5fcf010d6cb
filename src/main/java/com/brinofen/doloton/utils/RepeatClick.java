/*
 * Single-method callback interface; implementers supply a no-argument repeatClick.
 */
package com.brinofen.doloton.utils;

public interface RepeatClick {
    void repeatClick();
}
