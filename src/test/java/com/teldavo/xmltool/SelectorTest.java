/*
 * Writes SHELF or a small file into a temporary folder and checks each selector that works by tag
 * text. The single-value selectors return one String, the ForHash variants return maps keyed "0",
 * "1", ... in document order, and the ForSet variants return distinct values. The last test checks
 * that every selector gives an empty result or "" on a file that does not parse, instead of
 * throwing.
 */
package com.teldavo.xmltool;

import static com.teldavo.xmltool.LBXMLOperatorTest.table;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The selectors by tag text.
class SelectorTest {

	/**
	 * The first and third rows share title and author and differ only by year, which the path
	 * tests rely on. The fourth row is a Dune by another author.
	 */
	static final String SHELF = """
			<shelf>
			  <book><title>Dune</title><author>Herbert</author><year>1965</year></book>
			  <book><title>Emma</title><author>Austen</author><year>1815</year></book>
			  <book><title>Dune</title><author>Herbert</author><year>1984</year></book>
			  <book><title>Dune</title><author>Anderson</author><year>2000</year></book>
			</shelf>""";

	@TempDir
	Path dir;

	String shelf() throws Exception {
		return Files.writeString(dir.resolve("shelf.xml"), SHELF).toString();
	}

	@Test
	void selectHashAndSetHoldTheTextsOfTheTagsSoNamed() throws Exception {
		String file = shelf();
		// The hash keeps all three Dune titles, while the set keeps each title once.
		assertEquals(Map.of("0", "Dune", "1", "Emma", "2", "Dune", "3", "Dune"), new SelectorForHash().selectHash(file, "title"));
		assertEquals(Set.of("Dune", "Emma"), new SelectorForSet().selectSet(file, "title"));
	}

	@Test
	void selectByKeyTagGivesTheLastText() throws Exception {
		// The author of the last book in the file.
		assertEquals("Anderson", new SelectorByKeyTag().selectByKeyTag(shelf(), "author"));
	}

	@Test
	void selectByTagEmitsARowAtEachLastTagKeepingEarlierValues() throws Exception {
		String file = Files.writeString(dir.resolve("rows.xml"), "<r><b><y>1</y></b><b><t>A</t><y>2</y></b><b><y>3</y></b></r>").toString();
		// A row is emitted each time y, the last tag of the table, is met, holding the latest
		// value of each tag, each followed by '|'. The first b has no t yet, so it gives
		// "null|1|". The third b has no t and repeats A from the second.
		assertEquals(Map.of("0", "null|1|", "1", "A|2|", "2", "A|3|"), new SelectorByTag().selectByTag(file, table("t", "y")));
	}

	@Test
	void selectByTagAndWhereGivesTheWhereTagTextsOfTheRowsWithTheWord() throws Exception {
		String file = shelf();
		// The single-value form gives Herbert from the first Dune row, not Anderson from the last.
		assertEquals("Herbert", new SelectorByTagAndWhere().selectByTagAndWhere(file, "title", "author", "Dune"));
		assertEquals(Map.of("0", "Herbert", "1", "Herbert", "2", "Anderson"),
				new SelectorByTagAndWhereForHash().selectByTagAndWhereForHash(file, "title", "author", "Dune"));
		assertEquals(Set.of("Herbert", "Anderson"), new SelectorByTagAndWhereForSet().selectByTagAndWhereForSet(file, "title", "author", "Dune"));
	}

	@Test
	void selectByBelowTagAndWhereGivesTheBelowTagTextsWhoseRowsHoldTheWord() throws Exception {
		String file = shelf();
		// The title of the row whose author is Austen is Emma.
		assertEquals("Emma", new SelectorByBelowTagAndWhere().selectByBelowTagAndWhere(file, "author", "title", "Austen"));
		assertEquals(Map.of("0", "Dune", "1", "Dune", "2", "Dune"),
				new SelectorByBelowTagAndWhereForHash().selectByBelowTagAndWhereForHash(file, "author", "title", "Herbert"));
	}

	@Test
	void selectByMultipleTagsAndWhereGivesTheLastTextOfTheRowsOnThePath() throws Exception {
		String file = shelf();
		// The path matches title Dune and author Herbert, then takes year, which gives 1965 and
		// 1984. The Anderson row fails the author condition.
		assertEquals("1965", new SelectorByMultipleTagsAndWhere().selectByMultipleTagsAndWhere(file, table("title", "author", "year"), table("Dune", "Herbert")));
		assertEquals(Map.of("0", "1965", "1", "1984"),
				new SelectorByMultipleTagsAndWhereForHash().selectByMultipleTagsAndWhereForHash(file, table("title", "author", "year"), table("Dune", "Herbert")));
		assertEquals(Set.of("1965", "1984"),
				new SelectorByMultipleTagsAndWhereForSet().selectByMultipleTagsAndWhereForSet(file, table("title", "author", "year"), table("Dune", "Herbert")));
	}

	@Test
	void aMalformedFileGivesAnEmptyResultAndTheCallerGoesOn() throws Exception {
		// The second book is never closed. Even the complete first book yields nothing, because
		// the whole file fails to parse.
		String file = Files.writeString(dir.resolve("bad.xml"), "<shelf><book id=\"1\"><title>Dune</title></book><book>").toString();
		assertTrue(new SelectorForHash().selectHash(file, "title").isEmpty());
		assertTrue(new SelectorForSet().selectSet(file, "title").isEmpty());
		assertTrue(new SelectorByTag().selectByTag(file, table("title")).isEmpty());
		assertEquals("", new SelectorByKeyTag().selectByKeyTag(file, "title"));
		assertTrue(new SelectorByAttributeForHash().selectByAttributeForHash(file, "book", "id").isEmpty());
		assertTrue(new SelectorByAttributeSetForHash().selectByAttributeSetForHash(file, "book", "id").isEmpty());
		// The attribute names are looked up per tag name, as in the attribute selector tests.
		Hashtable attributes = new Hashtable();
		attributes.put("book", table("id"));
		assertTrue(new SelectorByMultipleAttributesAndWhereForHash().selectByMultipleAttributesAndWhereForHash(file, table("book"), attributes).isEmpty());
	}
}
