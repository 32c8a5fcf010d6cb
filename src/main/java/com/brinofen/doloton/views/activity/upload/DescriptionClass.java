/*
 * Declares an empty public class with no fields or methods.
 */
package com.brinofen.doloton.views.activity.upload;

public class DescriptionClass {}
