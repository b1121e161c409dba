package com.briravel.zgt.entity;

public class GeoPosResponse {
}
