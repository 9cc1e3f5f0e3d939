/*
 * A small console entry point that calls the class's static string helpers in a fixed order, each
 * with a length argument of 6, and prints each returned value on its own line.
 */
package com.garvira.marathon.impl;

/**
 *  简单工具测试类.
 * 
 */
public class RandomStringUtils {
	public static void main(String[] args) {
		String r = random(6);
		System.out.println(r);
		// Only this call passes an explicit character pool; the other helpers take just the
		// length.
		r = random(6,new char[]{'a','b','c','d','e','f','1','2','3'});
		System.out.println(r);
		r = randomAlphanumeric(6);
		System.out.println(r);
		r= randomNumeric(6);
		System.out.println(r);
		r=randomAlphabetic(6);
		System.out.println(r);
		r= randomAscii(6);
		System.out.println(r);
	}

	private static String randomAscii(int i) {
		return null;
	}

	public static String randomAlphabetic(int i) {
		return null;
	}

	private static String randomNumeric(int i) {
		return null;
	}

	private static String randomAlphanumeric(int i) {
		return null;
	}

	private static String random(int i, char[] cs) {
		return null;
	}

	private static String random(int i) {
		return null;
	}
}
