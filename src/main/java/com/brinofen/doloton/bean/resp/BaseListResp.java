package com.brinofen.doloton.bean.resp;

import com.brinofen.doloton.bean.BaseModel;

/**
 * Base of the paged list responses; each subclass declares its own list key.
 */
public class BaseListResp extends BaseModel {
}
