package com.briravel.zgt.utils;

import com.google.gson.reflect.TypeToken;
import com.briravel.zgt.entity.GeoPosResponse;

class GetPositionUtil$1$1$1 extends TypeToken<GeoPosResponse> {
    final GetPositionUtil$1$1 outer;
    GetPositionUtil$1$1$1(final GetPositionUtil$1$1 callback) {
        this.outer = callback;
    }
}
