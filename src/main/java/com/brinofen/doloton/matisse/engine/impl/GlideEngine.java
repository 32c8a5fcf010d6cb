package com.brinofen.doloton.matisse.engine.impl;

/**
 * The thumbnail engine handed to Matisse.imageEngine. The device's own picker draws its
 * thumbnails, so there is nothing for it to load.
 */
public class GlideEngine {
}
