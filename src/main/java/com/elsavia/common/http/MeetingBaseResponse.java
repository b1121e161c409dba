package com.elsavia.common.http;

public class MeetingBaseResponse<T> {
}
