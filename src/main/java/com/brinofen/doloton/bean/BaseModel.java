/*
 * Common base for models, observable for data binding and serializable.
 */
package com.brinofen.doloton.bean;

import android.databinding.BaseObservable;

import java.io.Serializable;

public class BaseModel extends BaseObservable implements Serializable {
}
