/*
 * Tests a data-source meta compiled from the DS text. Each test writes that text as person.xml
 * into a fresh temporary directory, registers the directory with MetaDataSourceLoader and loads
 * the meta by file name before asserting on it. The first test checks the key fields, field lists
 * chosen by flag and by selector, base-name mapping and references. The second checks that
 * checkDefaultValues fills in a declared default and refuses a map that lacks a required field.
 */
package edu.valtarix.model.stg.ds.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import edu.valtarix.model.stg.ds.DataSourceMeta;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * A data-source meta compiled from a ds.xml file, loaded as the web actions load it:
 * MetaDataSourceLoader.register(dir), then DataSourceMeta.load(name). Properties may be given as
 * attributes or as child elements.
 */
public class DataSourceMetaImplTest {

	/**
	 * Properties come in both forms: pkField is an attribute, while nameField and the nullable
	 * flag of name are child elements. Memo is not listable and lists the selectors export and
	 * brief. Status has a default of A and is not addable.
	 */
	static final String DS = "<dataSource pkField='id'>"
			+ "<nameField>name</nameField>"
			+ "<fields>"
			+ "<field name='id' nullable='false'/>"
			+ "<field name='name' baseName='NAME_COL'><nullable>false</nullable></field>"
			+ "<field name='memo' listable='false' selector='export,brief'/>"
			+ "<field name='status' default='A' nullable='false' addable='false'/>"
			+ "</fields>"
			+ "<references><reference name='dept' src='dept.xml'><keyField>deptId</keyField></reference></references>"
			+ "<mapping><referer>dept</referer></mapping>"
			+ "</dataSource>";

	@Test
	public void metaLoadedFromDsFile() throws Exception {
		File dir = Files.createTempDirectory("ds").toFile();
		Files.write(new File(dir, "person.xml").toPath(), DS.getBytes("UTF-8"));
		MetaDataSourceLoader.register(dir.getPath());

		DataSourceMetaImpl meta = (DataSourceMetaImpl) DataSourceMeta.load("person.xml", null);
		assertEquals("id", meta.getPkField());
		// No keyField is declared, so the expected value shows the key field falling back to the
		// pk field id.
		assertEquals("id", meta.getKeyField());
		assertEquals("name", meta.getNameField());
		// The meta rebuilt from its own node must be the very same instance, not an equal copy.
		assertSame(meta, DataSourceMeta.make(meta.toNode()));
		// An unknown file name yields null rather than an exception.
		assertNull(DataSourceMeta.load("missing.xml", null));

		// Every list keeps the declaration order of the fields. Listable drops memo
		// (listable='false'), addable drops status (addable='false'), and the brief selector keeps
		// only memo, the one field that names it.
		assertEquals(Arrays.asList("id", "name", "memo", "status"), meta.getSelectedFieldNames(DataSourceMeta.SELECTOR_ALL));
		assertEquals(Arrays.asList("id", "name", "status"), meta.getListableFieldNames());
		assertEquals(Arrays.asList("id", "name", "memo"), meta.getAddableFieldNames());
		assertEquals(Arrays.asList("memo"), meta.getSelectedFieldNames("brief"));

		assertEquals("NAME_COL", meta.getBaseName("name"));
		// A name with no field maps to itself.
		assertEquals("other", meta.getBaseName("other"));
		Map in = new HashMap();
		in.put("name", "Li");
		in.put("x", "1");
		// transformIn renames each key to its field's base name: name becomes NAME_COL. Key x
		// matches no field and passes through unchanged.
		Map base = meta.transformIn(in, false, null);
		assertEquals("Li", base.get("NAME_COL"));
		assertEquals("1", base.get("x"));

		// The mapping names dept as referer, so getReferer returns the dept reference, whose
		// source is dept.xml. No referee is declared, so that is null.
		assertEquals("dept.xml", meta.getReferer().getRefDataSourceName());
		assertSame(meta.getReferer(), meta.getReference("dept"));
		assertNull(meta.getReferee());
	}

	@Test
	public void defaultsFillAndRequiredFieldsCheck() throws Exception {
		File dir = Files.createTempDirectory("ds").toFile();
		Files.write(new File(dir, "person.xml").toPath(), DS.getBytes("UTF-8"));
		MetaDataSourceLoader.register(dir.getPath());
		DataSourceMetaImpl meta = (DataSourceMetaImpl) DataSourceMeta.load("person.xml", null);

		// the pk field is filled by the provider, so it may be missing
		Map info = new HashMap();
		info.put("name", "Li");
		// Status is missing and has the default A, so the call puts A into the map.
		meta.checkDefaultValues(info);
		assertEquals("A", info.get("status"));

		info = new HashMap();
		// Only status is given. Name is non-nullable and has no default, so its absence must raise
		// a RuntimeException.
		info.put("status", "B");
		try {
			meta.checkDefaultValues(info);
			fail("name may not be null");
		} catch (RuntimeException e) {
			// refused
		}
	}
}
