/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.bririlin.api.auto.bean;

public class ClassInformBean {
}
