package com.elsavia.common.http;

public class BaseResponseStatus {
}
