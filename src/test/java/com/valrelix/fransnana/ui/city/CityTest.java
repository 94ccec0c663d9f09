/*
 * Checks the city choice shown on the home tab: picking a city from the list, the offer of the
 * device's located city, saving the city list and answering config requests. A choice goes from
 * the home label through a bridge activity to the list screen. The list's result is handed back to
 * the bridge by hand, after which the home label and the stored ConfigCityKey change. PrefsStore
 * and ConfigRepositoryProvider.instance are shared by screens and tests, so the restart case
 * resets the provider to prove that the city comes back from storage.
 */
package com.valrelix.fransnana.ui.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.garravio.base.ui.pub.SingleFragmentActivity;
import com.valrelix.fransnana.R;
import com.valrelix.fransnana.ui.WelcomeActivity;
import com.valrelix.fransnana.ui.index.IndexActivity;
import com.valrelix.fransnana.ui.index.IndexTest;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.StandInTest;
import unnamed.CityListResponse;
import unnamed.ConfigRepositoryProvider;
import unnamed.JsonHelper;
import unnamed.PrefsStore;

/** Job (issue 7): the city choice on the home tab, stored and kept when the app is opened again. */
@RunWith(RobolectricTestRunner.class)
public class CityTest extends StandInTest {

    @After
    public void noDeviceLocation() {
        // The device location is static; null, null leaves no located city for the next test.
        LocationClient.setDeviceLocation(null, null);
    }

    /**
     * Waits for the next started intent and returns it; the array carries it out of the lambda.
     */
    private static Intent next() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    @Test
    public void chosenCityIsStoredShownAndKeptAfterRestart() throws Exception {
        // Opens the screen that login returns. 广州市 is the city shown before any choice is made.
        Activity index = start(login("13800000001"));
        waitFor(() -> texts(index).contains("广州市"));
        index.findViewById(R.id.tvLocationMenu).performClick();
        // The label starts a bridge activity, which in turn starts the city list, so the two
        // intents are taken in that order.
        Activity bridge = start(next());
        Intent cityIntent = next();
        Activity city = start(cityIntent);
        waitFor(() -> texts(city).contains("深圳市"));
        assertTrue(texts(city).containsAll(Arrays.asList("广州市", "深圳市", "北京市")));
        // Tapping a city sets the result and finishes the list. The test passes that result back
        // to the bridge, as the system would.
        IndexTest.tap(city, "深圳市");
        assertTrue(city.isFinishing());
        shadowOf(bridge).receiveResult(cityIntent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        waitFor(() -> texts(index).contains("深圳市"));
        assertTrue(texts(index).contains("深圳市"));
        // The choice is stored as 440300 under ConfigCityKey, the same code the list item for 深圳市
        // carries later in this file.
        assertEquals(440300L, PrefsStore.INSTANCE.getLong("ConfigCityKey"));

        // Reset drops the config held in memory, so the new home screen can show 深圳市 only by
        // reading the stored key.
        ConfigRepositoryProvider.instance.reset();
        Activity again = start(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
        waitFor(() -> texts(again).contains("深圳市"));
        assertTrue(texts(again).contains("深圳市"));
    }

    @Test
    public void locatedCityIsOfferedOnHomeAndFirstInTheList() throws Exception {
        Activity index = start(login("13800000001"));
        waitFor(() -> texts(index).contains("广州市"));
        // With a located city set, a new WelcomeActivity asks whether to switch. The located code
        // is stored under BaiDuCityCodeKey before any answer is given.
        LocationClient.setDeviceLocation("755", "深圳市");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        AlertDialog offer = (AlertDialog) dialog("定位到您在深圳市，是否切换至该城市？");
        assertEquals("755", PrefsStore.INSTANCE.getString("BaiDuCityCodeKey"));
        // Accepting the offer stores 440300 and updates the label of the home screen that is
        // already open.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> texts(index).contains("深圳市"));
        assertEquals("深圳市", ((TextView) index.findViewById(R.id.tvLocationMenu)).getText().toString());
        assertEquals(440300L, PrefsStore.INSTANCE.getLong("ConfigCityKey"));

        Activity city = start(SingleFragmentActivity.createIntent(RuntimeEnvironment.getApplication(),
                new SingleFragmentActivity.Option("选择开通城市", CityFragment.class)));
        waitFor(() -> texts(city).contains("北京市"));
        // The located city is shown without its 市 suffix, on the line right after the 当前定位城市
        // heading.
        assertEquals("深圳", texts(city).get(texts(city).indexOf("当前定位城市") + 1));
        ((View) city.findViewById(R.id.tvCity).getParent()).performClick();
        CityListResponse.CityItem picked = (CityListResponse.CityItem) shadowOf(city).getResultIntent()
                .getSerializableExtra("intent_select_city_key");
        assertEquals(440300L, picked.getCode());

        // A located city that is not in the list: the welcome screen still stores its name, but
        // tapping the located row returns no city.
        LocationClient.setDeviceLocation("999", "拉萨市");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        waitFor(() -> "拉萨市".equals(PrefsStore.INSTANCE.getString("BaiDuCityKey")));
        Activity unopened = start(SingleFragmentActivity.createIntent(RuntimeEnvironment.getApplication(),
                new SingleFragmentActivity.Option("选择开通城市", CityFragment.class)));
        waitFor(() -> texts(unopened).contains("北京市"));
        ((View) unopened.findViewById(R.id.tvCity).getParent()).performClick();
        assertEquals(null, shadowOf(unopened).getResultIntent().getSerializableExtra("intent_select_city_key"));
    }

    /** A city that comes without its province is saved with the others, and the list counts as fetched. */
    @Test
    public void cityWithoutProvinceIsSaved() throws Exception {
        // The flag starts false, so a true value afterwards shows that the consumer set it.
        PrefsStore.INSTANCE.putBoolean("ConfigCityListKey", false);
        // The item carries a code and a city name but no province field.
        CityListResponse response = JsonHelper.Companion.fromJson(
                "{\"data\":[{\"code\":440300,\"city\":\"深圳市\"}]}", CityListResponse.class);
        // The consumer class is found by name through reflection and built with a null Function1.
        // accept must complete on this reply despite the null callback and the missing province.
        Constructor<?> consumer = Class.forName("unnamed.CityListConsumer").getDeclaredConstructor(Function1.class);
        consumer.setAccessible(true);
        ((Consumer<Object>) consumer.newInstance((Object) null)).accept(response);
        assertTrue(PrefsStore.INSTANCE.getBoolean("ConfigCityListKey"));
    }

    /** The screen that first asked for the config is gone: a later screen still gets its answer. */
    @Test
    public void configAskedAfterTheFirstScreenIsGoneIsAnswered() throws Exception {
        // The first request's disposable is disposed at once, as happens when its screen closes.
        ConfigRepositoryProvider.instance.reset();
        CompositeDisposable first = new CompositeDisposable();
        ConfigRepositoryProvider.instance.getRepository(first);
        first.dispose();
        List<?>[] cities = new List<?>[1];
        // A later request with a fresh disposable must still receive the city list, which holds
        // three cities.
        ConfigRepositoryProvider.instance.getRepository(new CompositeDisposable()).getConfigCity(true, list -> {
            cities[0] = list;
            return Unit.INSTANCE;
        });
        waitFor(() -> cities[0] != null);
        assertEquals(3, cities[0].size());
    }
}
