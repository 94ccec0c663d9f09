/*
 * Checks that the app's Gson reads a paged reply envelope: the code and msg fields, and in the
 * first item a long id, a null string and two money strings.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;

import org.joda.money.CurrencyUnit;
import org.junit.Test;

/** Job: a reply envelope is read with GsonHolder's Gson, as Retrofit's converter does. */
public class ResponseEnvelopeTest {

    @Test
    public void readsEnvelopeWithMoneyAndNullStrings() {
        String json = "{\"code\":0,\"msg\":\"ok\",\"version\":\"1.0\",\"timestamp\":1700000000,"
                + "\"data\":{\"page\":1,\"data\":[{\"goods_id\":7,\"goods_name\":null,"
                + "\"price\":\"12.5\",\"market_price\":\"\",\"sales\":3}]}}";
        ResponseWrapper<GoodListResponse> reply = GsonHolder.Companion.createGson().fromJson(json,
                new TypeToken<ResponseWrapper<GoodListResponse>>() {}.getType());

        assertEquals(0, reply.getCode());
        assertEquals("ok", reply.getMsg());
        GoodListResponse.GoodListItem item = reply.getData().getData().get(0);
        assertEquals(7L, item.getGoodsId());
        // A JSON null for a string field comes out as an empty string.
        assertEquals("", item.getGoodsName());
        assertEquals(CurrencyUnit.of("CNY"), item.getPrice().getCurrencyUnit());
        // BigDecimal.equals also compares scale, so this checks that "12.5" was read with scale 2.
        assertEquals(new BigDecimal("12.50"), item.getPrice().getAmount());
        // An empty money string reads as zero, with scale 2.
        assertEquals(BigDecimal.ZERO.setScale(2), item.getMarketPrice().getAmount());
    }
}
