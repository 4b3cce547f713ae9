/*
 * Runs ARTester.main, captures what it prints to standard output, and checks that exactly two
 * lines come out: the set of child tags, then the attribute map. Both lines are compared as sets,
 * so the order the collections print in does not matter.
 */
package com.teldavo.xmltool;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

// Runs the program on the shipped ./v3.xsd and ./v3-1.xsd, from the project root.
class ARTesterTest {

	@Test
	void printsChildTagsAndAttributesOfTheSchemaElements() {
		// Standard output is kept here so that the finally block can restore it even when main
		// throws, and later tests do not print into the buffer.
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			ARTester.main(new String[0]);
		} finally {
			System.setOut(stdout);
		}
		// The pattern "\\R" matches any line break, so the check holds for either line ending.
		String[] lines = printed.toString().trim().split("\\R");
		assertEquals(2, lines.length);
		assertEquals(Set.of("xsd:annotation", "xsd:complexType"), items(lines[0], "childrenSet = [", "]"));
		assertEquals(Set.of("name=note", "type=xsd:string", "nillable=true"), items(lines[1], "childrenHash = {", "}"));
	}

	/**
	 * Checks the prefix and the closing bracket, then splits what lies between on ", " as
	 * collection toString writes it; for example "childrenSet = [a, b]" gives {a, b}.
	 */
	private static Set items(String line, String start, String end) {
		assertEquals(start, line.substring(0, start.length()));
		assertEquals(end, line.substring(line.length() - 1));
		return new HashSet(Arrays.asList(line.substring(start.length(), line.length() - 1).split(", ")));
	}
}
