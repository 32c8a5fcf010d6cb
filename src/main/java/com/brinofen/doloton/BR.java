/*
 * Assigns fixed integer ids to bindable property names; DataBinderMapperImpl turns them back into
 * names.
 */
package com.brinofen.doloton;

public class BR {
    public static final int _all = 0;
    public static final int avatarPath = 4;
    public static final int birthday = 1;
    public static final int item = 2;
    public static final int name = 5;
    public static final int sex = 3;
}
