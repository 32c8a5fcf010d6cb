package com.brinofen.doloton.bean.req.upload;

import com.brinofen.doloton.bean.BaseModel;

/**
 * @ClassName: AllBrandReq
 */
public class AllBrandReq extends BaseModel {
}
