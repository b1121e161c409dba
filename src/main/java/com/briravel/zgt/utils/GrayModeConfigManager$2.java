package com.briravel.zgt.utils;

import com.google.gson.reflect.TypeToken;
import com.briravel.zgt.entity.thirdSpecial.ThirdSpecialResponse;

class GrayModeConfigManager$2 extends TypeToken<ThirdSpecialResponse> {
}
