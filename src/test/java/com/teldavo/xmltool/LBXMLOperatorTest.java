/*
 * Each test writes its input to in.xml in a temporary folder and runs one LBXMLOperator query or
 * change on that path. For a change, it compares the rewritten file, less its declaration line,
 * with the expected text. The expected texts show that the rewrite keeps whitespace text and
 * comments, writes childless elements as self-closing, and leaves a missing or unparsable file
 * untouched. table builds the index-keyed Hashtables that the path-based operations take, and the
 * other test classes import it.
 */
package com.teldavo.xmltool;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The LBXMLOperator operations on small files; the changes are checked on the rewritten file.
class LBXMLOperatorTest {

	/**
	 * Two book records. The rewrite keeps the indentation, so expected outputs are made by
	 * replacing text inside LIB.
	 */
	static final String LIB = """
			<library>
			  <book>
			    <title>Dune</title>
			    <year>1965</year>
			  </book>
			  <book>
			    <title>Solaris</title>
			    <year>1961</year>
			  </book>
			</library>""";

	/**
	 * F1 holds calendars C1 and C2, and F2 holds C1. Every Type is old and every Day is 1, so a
	 * change can be told apart only by the record it lands in.
	 */
	static final String FORMULARIES = """
			<list>
			  <formulary>
			    <FormularyID>F1</FormularyID>
			    <calendar>
			      <CalendarID>C1</CalendarID>
			      <Type>old</Type>
			      <Day>1</Day>
			    </calendar>
			    <calendar>
			      <CalendarID>C2</CalendarID>
			      <Type>old</Type>
			      <Day>1</Day>
			    </calendar>
			  </formulary>
			  <formulary>
			    <FormularyID>F2</FormularyID>
			    <calendar>
			      <CalendarID>C1</CalendarID>
			      <Type>old</Type>
			      <Day>1</Day>
			    </calendar>
			  </formulary>
			</list>""";

	@TempDir
	Path dir;

	/**
	 * JUnit makes a new test instance for each test by default, so no operator is shared between
	 * tests.
	 */
	LBXMLOperator operator = new LBXMLOperator();

	String write(String content) throws Exception {
		return Files.writeString(dir.resolve("in.xml"), content).toString();
	}

	// The rewritten file less its XML declaration line.
	static String body(String file) throws Exception {
		String text = Files.readString(Path.of(file));
		// Fails the test unless the rewrite starts with a version 1.0 declaration.
		assertTrue(text.startsWith("<?xml version=\"1.0\""));
		// Drops everything up to the first newline, which is the declaration line, and trims the
		// line break printed after the root.
		return text.substring(text.indexOf('\n') + 1).trim();
	}

	@Test
	void childrenSetGathersTheElementChildrenOfEveryTagSoNamed() throws Exception {
		// The comment and the text t are not element children, and the empty third a adds nothing,
		// so the expected set is {x, y}.
		String file = write("<r><a><x/><!--c--></a><a><y/>t</a><a/></r>");
		assertEquals(Set.of("x", "y"), operator.getChildrenSetByParentTag(file, "a"));
	}

	@Test
	void parentTagIsTheLastMatchAndNullForAnUnknownChild() throws Exception {
		String file = write("<r><p><c/></p><q><c/></q></r>");
		// c stands under both p and q, and q, the later parent, is returned.
		assertEquals("q", operator.getParentTagByChildTag(file, "c"));
		assertNull(operator.getParentTagByChildTag(file, "nothing"));
	}

	@Test
	void tagAttributesOfAllTagsSoNamedTheLastWinning() throws Exception {
		String file = write("<r><e a=\"1\" b=\"2\"/><f a=\"9\"/><e a=\"3\" c=\"4\"/></r>");
		// Attributes are merged across both e elements: the later a=3 replaces a=1, b and c are
		// both kept, and f's a=9 is ignored.
		assertEquals(Map.of("a", "3", "b", "2", "c", "4"), operator.getTagAttributes(file, "e"));
	}

	@Test
	void changeByValueChangesEveryEqualText() throws Exception {
		String file = write("<r><t>x</t><u>x</u><t>y</t></r>");
		// The match is by text alone, so x changes under both t and u.
		operator.changeByValue(file, "x", "z");
		assertEquals("<r><t>z</t><u>z</u><t>y</t></r>", body(file));
	}

	@Test
	void changeByTagSetsEveryTagAndFillsAnEmptyOne() throws Exception {
		String file = write("<r><t>a</t><t/><u>b</u></r>");
		// The self-closing <t/> gains the text v and is then written as <t>v</t>.
		operator.changeByTag(file, "t", "v");
		assertEquals("<r><t>v</t><t>v</t><u>b</u></r>", body(file));
	}

	@Test
	void changeByTagNewValueChangesOnlyTheOldValue() throws Exception {
		String file = write("<r><t>a</t><t>b</t><u>a</u><t>a</t></r>");
		// Only t elements whose text is a change; the u holding a stays as it was.
		operator.changeByTagNewValue(file, "t", "a", "c");
		assertEquals("<r><t>c</t><t>b</t><u>a</u><t>c</t></r>", body(file));
	}

	@Test
	void changeByNoTagNewValueCountsFromTheFirstTagOnEveryCall() throws Exception {
		String file = write(LIB);
		// The index counts from the first year in the file on each call: 1 is 1961, and the next
		// call's 0 is 1965.
		operator.changeByNoTagNewValue(file, "year", 1, "2");
		operator.changeByNoTagNewValue(file, "year", 0, "1");
		assertEquals(LIB.replace("1965", "1").replace("1961", "2"), body(file));
	}

	@Test
	void changeBySiblingTagNewValueChangesTheSecondNextSibling() throws Exception {
		// The whitespace text between the elements makes the second next sibling of each <k>a</k>
		// the <v> after it, so the 1 and the 3 both become 9.
		String file = write("<r>\n <k>a</k>\n <v>1</v>\n <k>b</k>\n <v>2</v>\n <k>a</k>\n <v>3</v>\n</r>");
		operator.changeBySiblingTagNewValue(file, "k", "a", "9");
		assertEquals("<r>\n <k>a</k>\n <v>9</v>\n <k>b</k>\n <v>2</v>\n <k>a</k>\n <v>9</v>\n</r>", body(file));
	}

	@Test
	void changeBySiblingTagUpdateTagNewValueChangesTheFirstLaterTarget() throws Exception {
		// The x is skipped, and only the first v after <k>a</k> changes. The second v and the v
		// after <k>b</k> keep their values.
		String file = write("<r>\n <k>a</k>\n <x>1</x>\n <v>1</v>\n <v>2</v>\n <k>b</k>\n <v>3</v>\n</r>");
		operator.changeBySiblingTagUpdateTagNewValue(file, "k", "a", "v", "9");
		assertEquals("<r>\n <k>a</k>\n <x>1</x>\n <v>9</v>\n <v>2</v>\n <k>b</k>\n <v>3</v>\n</r>", body(file));
	}

	@Test
	void changeByKeyTagKeyValueUpdateTagNewValueChangesTheTargetOfTheKeyedRecord() throws Exception {
		String file = write(LIB);
		// Only the year inside the record titled Solaris changes; the Dune record keeps 1965.
		operator.changeByKeyTagKeyValueUpdateTagNewValue(file, "title", "Solaris", "year", "1962");
		assertEquals(LIB.replace("1961", "1962"), body(file));
	}

	@Test
	void changeByKeyTagKeyValueSiblingTagUpdateTagNewValueStaysInTheKeyedRecord() throws Exception {
		String file = write(FORMULARIES);
		// Only the part after F2 is rewritten, because the Day of F2's calendar changes while both
		// F1 calendars keep Day 1.
		operator.changeByKeyTagKeyValueSiblingTagUpdateTagNewValue(file, "FormularyID", "F2", "Type", "old", "Day", "9");
		int f2 = FORMULARIES.indexOf("F2");
		assertEquals(FORMULARIES.substring(0, f2) + FORMULARIES.substring(f2).replace("<Day>1</Day>", "<Day>9</Day>"), body(file));
	}

	@Test
	void changeByMultipleTagsAndWhereChangesTheRecordOnThePath() throws Exception {
		String file = write(FORMULARIES);
		// The path F1, then C2, then Type sets C2's Type to new, so only the first old after C2
		// changes.
		operator.changeByMultipleTagsAndWhere(file, table("FormularyID", "CalendarID", "Type"), table("F1", "C2", "new"));
		int c2 = FORMULARIES.indexOf("C2");
		assertEquals(FORMULARIES.substring(0, c2) + FORMULARIES.substring(c2).replaceFirst("old", "new"), body(file));

		// The record found is counted by its own level, so a record without the target tag before it
		// does not shift the change into another record.
		String lacking = FORMULARIES.replaceFirst("<Type>old</Type>", "");
		file = write(lacking);
		// With F1's first Type removed, the first old after C2 is still C2's own Type, and the
		// expected text is built that way.
		operator.changeByMultipleTagsAndWhere(file, table("FormularyID", "CalendarID", "Type"), table("F1", "C2", "new"));
		c2 = lacking.indexOf("C2");
		assertEquals(lacking.substring(0, c2) + lacking.substring(c2).replaceFirst("old", "new"), body(file));
	}

	@Test
	void aKeyValueOrPathThatNoNodeHoldsChangesNothing() throws Exception {
		String file = write(FORMULARIES);
		// A byte comparison shows the file was not rewritten at all, not even given a new
		// declaration.
		byte[] before = Files.readAllBytes(Path.of(file));
		// F9 matches no FormularyID, so none of these three calls finds a record.
		operator.changeByKeyTagKeyValueUpdateTagNewValue(file, "FormularyID", "F9", "Type", "0000");
		operator.changeByKeyTagKeyValueSiblingTagUpdateTagNewValue(file, "FormularyID", "F9", "Type", "old", "Day", "9");
		operator.changeByMultipleTagsAndWhere(file, table("FormularyID", "CalendarID", "Type"), table("F9", "C1", "WRONG"));
		assertArrayEquals(before, Files.readAllBytes(Path.of(file)));
	}

	@Test
	void removeNodeByTagValueRemovesTheParentOfEachMatch() throws Exception {
		// The b around each t holding x is removed, so two of the three b elements go.
		String file = write("<r><b><t>x</t></b><b><t>y</t></b><b><t>x</t></b></r>");
		operator.removeNodeByTagValue(file, "t", "x");
		assertEquals("<r><b><t>y</t></b></r>", body(file));
	}

	@Test
	void insertNodeByParentTagAppendsUnderEveryTagSoNamed() throws Exception {
		String file = write("<r><p/><q/><p>a</p></r>");
		// The new child goes after the existing content, so it follows the text a. The empty p
		// gains a first child, and q is untouched.
		operator.insertNodeByParentTag(file, "p", "n", "v");
		assertEquals("<r><p><n>v</n></p><q/><p>a<n>v</n></p></r>", body(file));

		// The tag added is not walked, so one of the parent's own name is added once.
		operator.insertNodeByParentTag(file, "q", "q", "w");
		assertEquals("<r><p><n>v</n></p><q><q>w</q></q><p>a<n>v</n></p></r>", body(file));
	}

	@Test
	void insertNodeByParentTagAndParentSiblingAppendsUnderTheFirstLaterParent() throws Exception {
		String file = write("<r><k>a</k><x/><p/><p/><k>b</k><p/></r>");
		// The x is skipped, and only the first p after <k>a</k> gains the child. The second p and
		// the p after <k>b</k> stay empty.
		operator.insertNodeByParentTagAndParentSibling(file, "p", "k", "a", "n", "v");
		assertEquals("<r><k>a</k><x/><p><n>v</n></p><p/><k>b</k><p/></r>", body(file));
	}

	@Test
	void insertNodeByParentTagParentValueAndParentSiblingAppendsUnderTheSecondNextSibling() throws Exception {
		String file = write("<r>\n <k>a</k>\n <s/>\n <k>b</k>\n <s/>\n <k>a</k>\n <s/>\n</r>");
		// As with the sibling change, the whitespace text makes the second next sibling of each
		// <k>a</k> the <s/> after it.
		operator.insertNodeByParentTagParentValueAndParentSibling(file, "k", "a", "s", "n", "v");
		assertEquals("<r>\n <k>a</k>\n <s><n>v</n></s>\n <k>b</k>\n <s/>\n <k>a</k>\n <s><n>v</n></s>\n</r>", body(file));
	}

	@Test
	void aMissingFileGivesAnEmptyResultAndIsNotCreated() throws Exception {
		String file = dir.resolve("missing.xml").toString();
		// A missing file gives an empty selector result, and the change below does not create the
		// file.
		assertTrue(new SelectorForHash().selectHash(file, "t").isEmpty());
		operator.changeByValue(file, "x", "z");
		assertFalse(Files.exists(Path.of(file)));
	}

	@Test
	void aMalformedFileIsLeftAsItWas() throws Exception {
		// The root is never closed, so the file stays exactly as written, with no declaration
		// added.
		String file = write("<r><t>x</t>");
		operator.changeByValue(file, "x", "z");
		assertEquals("<r><t>x</t>", Files.readString(Path.of(file)));
	}

	@Test
	void aRewrittenFileCanBeChangedAgainAndSelected() throws Exception {
		// The input already has a declaration and a comment. body strips the one declaration at
		// the top of the rewrite, and the comment survives after it.
		String file = write("<?xml version=\"1.0\"?>\n<!-- books -->\n" + LIB);
		operator.changeByValue(file, "Dune", "X");
		// The second change finds the X that the first change wrote, so a rewritten file parses
		// again.
		operator.changeByTagNewValue(file, "title", "X", "Y");
		assertEquals("<!-- books -->\n" + LIB.replace("Dune", "Y"), body(file));
		// The selector reads the twice-rewritten file and sees Y in place of Dune.
		assertEquals(Map.of("0", "Y", "1", "Solaris"), new SelectorForHash().selectHash(file, "title"));
	}

	/**
	 * Keys are "0", "1", ... as strings, in argument order. For example, table("a", "b") gives
	 * {"0"="a", "1"="b"}, and no arguments give an empty table.
	 */
	static Hashtable table(String... values) {
		Hashtable table = new Hashtable();
		for (int i = 0; i < values.length; i++)
			table.put(String.valueOf(i), values[i]);
		return table;
	}
}
