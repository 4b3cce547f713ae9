/*
 * Writes small XML files into a temporary folder and checks the attribute selectors, whose map
 * results are keyed "0", "1", ... in document order. groupsAndEntries builds the group and entry
 * description that the record and sub-entry selectors share, and those selectors all run against
 * GROUPS.
 */
package com.teldavo.xmltool;

import static com.teldavo.xmltool.LBXMLOperatorTest.table;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Hashtable;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The selectors by attribute.
class AttributeSelectorTest {

	// Records of a group and its entries: g1 and g3 with entries, g2 without.
	static final String GROUPS = """
			<root>
			  <group name="g1"><entry v="1" w="a"/><entry v="2" w="b"/></group>
			  <group name="g2"/>
			  <group name="g3"><entry v="3" w="c"/></group>
			</root>""";

	@TempDir
	Path dir;

	/**
	 * Every call overwrites the same in.xml, so a test works on the file it wrote last.
	 */
	String write(String content) throws Exception {
		return Files.writeString(dir.resolve("in.xml"), content).toString();
	}

	@Test
	void selectByAttributeForHashTakesTheAttributeWhereItStandsLast() throws Exception {
		// lang is the last attribute only on the first and fourth books, so the hash selector
		// yields en and de, numbered 0 and 1 without a gap. The set variant takes lang wherever it
		// stands, and yields three values. The bare second book gives neither selector a value.
		String file = write("<shelf><book id=\"1\" lang=\"en\"/><book/><book lang=\"fr\" id=\"2\"/><book id=\"3\" lang=\"de\"/></shelf>");
		assertEquals(Map.of("0", "en", "1", "de"), new SelectorByAttributeForHash().selectByAttributeForHash(file, "book", "lang"));
		assertEquals(Map.of("0", "en", "1", "fr", "2", "de"), new SelectorByAttributeSetForHash().selectByAttributeSetForHash(file, "book", "lang"));
	}

	@Test
	void selectByTagMultipleAttributesAndWhereGivesTheLastValueOfTheFirstMatch() throws Exception {
		String file = write("<r><item id=\"1\" lang=\"en\"/><item id=\"2\" lang=\"fr\"/><item id=\"2\" lang=\"de\"/></r>");
		// Two items have id 2, and the expected value is fr, the lang of the first of them, not de
		// from the later one.
		assertEquals("fr", new SelectorByTagMultipleAttributesAndWhere().selectByTagMultipleAttributesAndWhere(file, "item", table("id", "lang"), table("2", "")));
	}

	// group has the attribute "name", entry "v" then "w".
	static Hashtable[] groupsAndEntries() {
		// Builds two tables: the tag names by index, and for each tag name its attribute names by
		// index.
		Hashtable attributes = new Hashtable();
		attributes.put("group", table("name"));
		attributes.put("entry", table("v", "w"));
		return new Hashtable[] { table("group", "entry"), attributes };
	}

	@Test
	void selectByMultipleAttributesAndWhereForHashMakesARecordPerGroup() throws Exception {
		Hashtable[] tags = groupsAndEntries();
		// Each record is the group's value followed by '|', then '#', then the entries, each value
		// followed by '|', with entries joined by ';' and a closing '#'. g2 has no entries, so it
		// gives "g2|#".
		assertEquals(Map.of("0", "g1|#1|a|;2|b|#", "1", "g2|#", "2", "g3|#3|c|#"),
				new SelectorByMultipleAttributesAndWhereForHash().selectByMultipleAttributesAndWhereForHash(write(GROUPS), tags[0], tags[1]));
	}

	@Test
	void theRecordsWithSubEntriesAreToldApart() throws Exception {
		String file = write(GROUPS);
		Hashtable[] tags = groupsAndEntries();
		// Only groups that have entries appear, renumbered from 0: g1 and g3.
		assertEquals(Map.of("0", "g1", "1", "g3"), new SelectorBySubAttributeForAttribute().selectBySubAttributeForAttribute(file, tags[0], tags[1]));
		// The values of the first entry attribute, v, for the entries of group g1.
		assertEquals(Map.of("0", "1", "1", "2"), new SelectorByAttributeForSubAttribute().selectByAttributeForSubAttribute(file, tags[0], tags[1], "g1"));
		// Position 2 picks the second attribute, w, of each entry of g1: a and b.
		assertEquals(Map.of("0", "a", "1", "b"), new SelectorByAttributeForNoSubAttribute().selectByAttributeForNoSubAttribute(file, tags[0], tags[1], "g1", 2));
		// Each sub-entry is counted from its own first value: no entry has a third.
		assertEquals(Map.of(), new SelectorByAttributeForNoSubAttribute().selectByAttributeForNoSubAttribute(file, tags[0], tags[1], "g1", 3));
	}
}
