package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.enums.AssignType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import kotlin.TuplesKt;
import kotlin.io.ByteStreamsKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Job: the local stores of package unnamed (LiteOrm tables, the bundled city list, app broadcasts). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalStoreTest {

    @Table("DRAFT")
    public static class Draft {
        @PrimaryKey(AssignType.AUTO_INCREMENT)
        private long id;
        private long user_id;
        private long order_goods_id;
        private String content = "";

        public Draft() {
        }
    }

    @Before
    public void setUp() {
        AppContext.init((Application) RuntimeEnvironment.getApplication());
    }

    @Test
    public void savesAndFindsRowsByColumnValues() {
        LiteOrm db = DbManager.INSTANCE.getDb("test-user.db");
        Draft a = new Draft();
        a.user_id = 1;
        a.order_goods_id = 10;
        a.content = "first";
        db.save(a);
        Draft b = new Draft();
        b.user_id = 2;
        b.order_goods_id = 10;
        db.save(b);
        assertTrue(a.id > 0);

        Draft found = DbQueries.findFirst(db, Draft.class, TuplesKt.to("user_id", 1L), TuplesKt.to("order_goods_id", 10L));
        assertEquals("first", found.content);
        found.content = "edited";
        db.save(found);
        assertEquals("edited", DbQueries.findFirst(db, Draft.class, TuplesKt.to("user_id", 1L)).content);
        assertEquals(2, db.query(new QueryBuilder<>(Draft.class)).size());
        assertNull(DbQueries.findFirst(db, Draft.class, TuplesKt.to("user_id", 3L)));

        db.deleteAll(Draft.class);
        assertNull(DbQueries.findFirst(db, Draft.class));
    }

    @Test
    public void bundledCityListAnswersLookups() throws Exception {
        Context context = AppContext.getContext();
        File file = context.getDatabasePath("location.db");
        file.getParentFile().mkdirs();
        try (InputStream in = context.getResources().openRawResource(com.valrelix.fransnana.R.raw.location);
             FileOutputStream out = new FileOutputStream(file)) {
            ByteStreamsKt.copyTo(in, out, 8192);
        }
        List<CityRow> rows = DbManager.INSTANCE.getDb("location.db")
                .query(new QueryBuilder<>(CityRow.class).where("b_city_code=?", 20));
        assertEquals(1, rows.size());
        assertEquals(440100, rows.get(0).city_code);
    }

    @Table("City")
    public static class CityRow {
        @PrimaryKey(AssignType.AUTO_INCREMENT)
        private int id;
        private int city_code;
        private int belong_code;
        private int b_city_code;
        private String city_name;

        public CityRow(int cityCode, String cityName) {
            this.city_code = cityCode;
            this.city_name = cityName;
        }
    }

    @Test
    public void broadcastsReachTheRegisteredReceiver() {
        final int[] received = {0};
        AppContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("TokenExpired".equals(intent.getStringExtra("action"))) {
                    received[0]++;
                }
            }
        }, new IntentFilter("All"));
        AppContext.sendBroadcast(new Intent("All").putExtra("action", "TokenExpired"));
        ShadowLooper.idleMainLooper();
        assertEquals(1, received[0]);
    }
}
