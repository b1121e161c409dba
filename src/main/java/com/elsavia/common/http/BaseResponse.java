package com.elsavia.common.http;

public class BaseResponse<T> {
}
