/*
 * Follows the same three-counter pattern as DebugCode1, except that logic3 also raises
 * DebugCode1's first counter through the private logic4.
 */
package com.bridanor.debug;

public class DebugCode2 {

	private static int debugCount1 = 0;
	private static int debugCount2 = 0;
	private static int debugCount3 = 0;

	public static void logic1() {
		debugCount1++;
	}

	public static void logic2() {
		debugCount2++;
	}
	
	private static void logic4(){
		DebugCode1.logic1();
	}

	public static void logic3() {
		debugCount3++;
		logic4();
	}
}
