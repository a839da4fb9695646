/*
 * Declares an empty class with no fields or methods.
 */
package com.bririlin.api.auto.bean;

public class ClassBean {
}
