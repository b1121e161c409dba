/*
 * Empty bean with no fields or methods; it carries no data.
 */
package com.elsavia.common.entity;

public class EffectiveUserEntity {
}
