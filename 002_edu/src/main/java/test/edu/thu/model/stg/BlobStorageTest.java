/*
 * Stores a 1001-byte blob in a freshly made table, then reads it back through BlobStore in two
 * ways. The first read locates the row's field directly, and the second loads the blob by the
 * reference name the first blob reports. Each read streams into a byte buffer, and the test checks
 * that all 1001 bytes arrive.
 */
package test.edu.thu.model.stg;

import edu.valtarix.db.SQL;
import edu.valtarix.db.SqlTypes;
import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.StoredBlob;
import edu.valtarix.model.stg.spi.TableFieldLocator;
import edu.valtarix.model.stg.spi.BlobStore;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import test.UnitTest;

public class BlobStorageTest extends UnitTest {
    public BlobStorageTest() {
    }

    public BlobStorageTest(String name) {
        super(name);
    }

    public void setUp() {
        // The table is dropped before it is created, so a table left by an earlier run does not
        // block the create. Each run then starts with only the one row inserted below.
        SQL.dml().drop().table("odb813").end().execute("default", -1);
        SQL.dml().create().table("odb813").lb().id().comma()
                .field("odb814", SqlTypes.BLOB).rb().end().execute("default");
        byte[] data = new byte[1001];
        for (int i = 0, n = data.length; i < n; i++)
            data[i] = 'x';
        Map info = new HashMap();
        info.put("id", "1");
        info.put("odb814", data);
        SQL.begin().insert().into("odb813", info).end().execute("default");

    }

    public void testLoad() {
        SQL.begin().select().field("odb814").from().table("odb813").where().eq("id", "1").end();
        // Table name, key field, key value and blob field together pick the single cell that setUp
        // inserted with id 1.
        TableFieldLocator locator = new TableFieldLocator();
        locator.setFieldName("odb814");
        locator.setPkField("id");
        locator.setPkValue("1");
        locator.setTableName("odb813");
        StoredBlob blob = BlobStore.create("default", locator, "0");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        blob.writeTo(out);
        Debug.check(out.toByteArray().length == 1001);
        // reload the same blob through its reference name
        String referenceName = blob.getReferenceName();
        // Loading by name must yield the same 1001 bytes, so the reference name alone has to be
        // enough to find the row again.
        blob = BlobStore.load(referenceName);
        out = new ByteArrayOutputStream();
        blob.writeTo(out);
        Debug.check(out.toByteArray().length == 1001);

    }

    public static void main(String args[]) {
        UnitTest.exec(new BlobStorageTest("testLoad"));
    }
}
