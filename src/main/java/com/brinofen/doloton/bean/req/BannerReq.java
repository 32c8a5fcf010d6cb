package com.brinofen.doloton.bean.req;

import com.brinofen.doloton.bean.BaseModel;

/**
 * The banner request carries no fields.
 */
public class BannerReq extends BaseModel {
}
