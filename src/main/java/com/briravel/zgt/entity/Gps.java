package com.briravel.zgt.entity;

/**
 * LocationUtil 的本地坐标换算方法的返回值；Java 侧不读取其字段。
 */
public class Gps {
}
