package com.elsavia.common.log;

public class ZipUtil {
}
