package com.mellevia.IEN.model.BaseResponse;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
