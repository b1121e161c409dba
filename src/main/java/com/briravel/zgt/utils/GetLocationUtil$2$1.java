package com.briravel.zgt.utils;

import com.google.gson.reflect.TypeToken;
import com.briravel.zgt.entity.GeoPosResponse;

class GetLocationUtil$2$1 extends TypeToken<GeoPosResponse> {
    final GetLocationUtil$2 outer;
    GetLocationUtil$2$1(final GetLocationUtil$2 callback) {
        this.outer = callback;
    }
}
