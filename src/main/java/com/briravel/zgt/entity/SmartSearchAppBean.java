package com.briravel.zgt.entity;

/**
 * 智搜应用结果（仅作列表元素类型）。
 */
public class SmartSearchAppBean {
}
