/*
 * Does nothing; its single method has an empty body.
 */
package net.tallalor.traits.procedures;

public class ResetCharacterErrorProcedure {
	public static void execute() {
	}
}
