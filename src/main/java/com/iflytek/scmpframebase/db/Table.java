/*
 * Runtime-retained class annotation that DbHelper reads through getAnnotation to name a row
 * class's table.
 */
package com.iflytek.scmpframebase.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * DbHelper行类的表名；未标注时用类的简单名
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    String name();
}
