/*
 * Defines a permission name built by appending ".permission.JPUSH_MESSAGE" to the package name
 * constant.
 */
package com.bririlin.wisdomschool;

public final class Manifest {
	private static final String PACKAGE_NAME = "com.bririlin.wisdomschool";

	public static final class permission {
		public static final String JPUSH_MESSAGE = PACKAGE_NAME + ".permission.JPUSH_MESSAGE";
	}
}
