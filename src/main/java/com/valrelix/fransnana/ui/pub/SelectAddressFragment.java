/*
 * Lets the user pick a province, then a city, then a town from one list in a bottom dialog two
 * thirds of the screen high, and hands all three picks to an AddressSelectListener. setProvinces,
 * setCities and setTowns store a copy of each level's data and display it through showLevel, which
 * sets currentLevel. onItemClick uses currentLevel to decide what was picked and asks the
 * presenter for the next level; at level 3 it reports and dismisses. The headers tvProvince,
 * tvCity, tvTown and tvSelect switch the list between stored levels, and selectLevel colours the
 * active one. The presenter must be set, through create or setPresenter, before the view is built,
 * because initView starts by loading provinces.
 */
package com.valrelix.fransnana.ui.pub;

import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garravio.base.ui.base.SingleTypeListDialogFragment;
import com.valrelix.fransnana.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import unnamed.AdapterDelegate;
import unnamed.AreaListResponse;
import unnamed.BaseAdapterViewHolder;
import org.jetbrains.anko.Sdk15ListenersKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.anko.support.v4.SupportContextUtilsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ScreenUtilsKt;
import kotlin.Unit;
import unnamed.ViewExtensionsKt;

/**
 * 选择地址弹框fragment
 */
public final class SelectAddressFragment extends SingleTypeListDialogFragment<AreaListResponse.AreaItem> {
    public static final SelectAddressFragment.Companion Companion = new SelectAddressFragment.Companion(null);

    // Static form of Companion.create, the one Kotlin callers reach as SelectAddressFragment.create(...).
    public static SelectAddressFragment create(SelectAddressPresenter presenter, SelectAddressFragment.AddressSelectListener listener) {
        return Companion.create(presenter, listener);
    }

    /**
     * Holds the last data received for each level, so a header tap can show that level again after
     * the adapter's list has been replaced.
     */
    private List<AreaListResponse.AreaItem> provinces = new ArrayList<AreaListResponse.AreaItem>();
    private List<AreaListResponse.AreaItem> cities = new ArrayList<AreaListResponse.AreaItem>();
    private List<AreaListResponse.AreaItem> towns = new ArrayList<AreaListResponse.AreaItem>();
    /**
     * Holds a copy of the list that was on screen at the last pick. The tvSelect header shows it
     * again at lastLevel.
     */
    private List<AreaListResponse.AreaItem> items = new ArrayList<AreaListResponse.AreaItem>();

    /**
     * Holds the picks made so far. The adapter compares each row's item with these to mark the
     * selected row.
     */
    private AreaListResponse.AreaItem selectedProvince;
    private AreaListResponse.AreaItem selectedCity;
    private AreaListResponse.AreaItem selectedTown;
    /**
     * The level being shown: 1 for provinces, 2 for cities, 3 for towns. Only showLevel assigns
     * it.
     */
    private int currentLevel = 1;
    private int lastLevel = 1;
    private SelectAddressFragment.AddressSelectListener addressListener;
    /**
     * Public. Every use checks it first, and a null value throws
     * UninitializedPropertyAccessException.
     */
    public SelectAddressPresenter presenter;

    @Override
    public int getLayoutId() {
        return com.valrelix.fransnana.R.layout.pop_city_selector;
    }

    /**
     * The level on screen decides what happens. At level 1 the province is stored and cities are
     * requested. At level 2 the city is stored and towns are requested. At level 3 all three picks
     * go to the listener and the dialog closes.
     */
    @Override
    public void onItemClick(int position, AreaListResponse.AreaItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Records the level and, further down, its list, so tvSelect can return to them.
        this.lastLevel = this.currentLevel;
        items.clear();
        // Index 3 is tvSelect, so after any pick only the tvSelect header is red.
        selectLevel(3);
        if (this.currentLevel == 1) {
            ViewExtensionsKt.show((View)findCachedView(R.id.tvProvince));
            ViewExtensionsKt.hide((TextView)findCachedView(R.id.tvCity));
            ViewExtensionsKt.hide((TextView)findCachedView(R.id.tvTown));
            ((TextView)this.findCachedView(R.id.tvProvince)).setText((CharSequence)item.getProvinceName());
            this.selectedProvince = item;
            SelectAddressPresenter presenter = this.presenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }

            // Nothing here replaces the list, so it keeps showing provinces until setCities or a
            // header tap replaces it.
            presenter.loadAddresses(item.getProvinceId());
            this.items.addAll((Collection<? extends AreaListResponse.AreaItem>)this.provinces);
        }

        if (this.currentLevel == 2) {
            ViewExtensionsKt.show((View)findCachedView(R.id.tvCity));
            ViewExtensionsKt.hide((TextView)findCachedView(R.id.tvTown));
            ((TextView)this.findCachedView(R.id.tvCity)).setText((CharSequence)item.getCityName());
            this.selectedCity = item;
            SelectAddressPresenter presenter = this.presenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }

            presenter.loadSubAddresses(item.getCityId());
            this.items.addAll((Collection<? extends AreaListResponse.AreaItem>)this.cities);
        }

        if (this.currentLevel == 3) {
            ViewExtensionsKt.show((View)findCachedView(R.id.tvTown));
            ((TextView)this.findCachedView(R.id.tvTown)).setText(item.getDistrictName());
            this.selectedTown = item;
            this.items.addAll((Collection<? extends AreaListResponse.AreaItem>)this.towns);
            // The listener is optional; without one the dialog still dismisses.
            SelectAddressFragment.AddressSelectListener listener = this.addressListener;
            if (listener != null) {
                // Each pick is asserted non-null. If, for example, towns were shown without a
                // province or city ever being picked, this throws NullPointerException.
                AreaListResponse.AreaItem province = this.selectedProvince;
                if (province == null) {
                    Intrinsics.throwNpe();
                }

                AreaListResponse.AreaItem city = this.selectedCity;
                if (city == null) {
                    Intrinsics.throwNpe();
                }

                AreaListResponse.AreaItem town = this.selectedTown;
                if (town == null) {
                    Intrinsics.throwNpe();
                }

                listener.onAddressSelected(province, city, town);
            }

            this.dismiss();
        }

    }

    @Override
    public void onConfigureWindow(Window window) {
        Intrinsics.checkParameterIsNotNull(window, "window");
        super.onConfigureWindow(window);
        // 80 is Gravity.BOTTOM and the width -1 below is MATCH_PARENT, so the list docks
        // full-width at the bottom edge.
        window.getAttributes().gravity = 80;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getAttributes().width = -1;
        // The integer maths multiplies before dividing: a 1920-pixel screen gives 1920*2/3 = 1280
        // pixels.
        window.getAttributes().height = ScreenUtilsKt.getScreenHeight(SupportContextUtilsKt.getCtx(this)) * 2 / 3;
    }

    public final void setOnAddressSelectedListener( SelectAddressFragment.AddressSelectListener listener) {
        this.addressListener = listener;
    }

    public final void setPresenter( SelectAddressPresenter presenter) {
        Intrinsics.checkParameterIsNotNull(presenter, "<set-?>");
        this.presenter = presenter;
    }

    /**
     * Colours the header at index level red (-65536) and the other headers black (-16777216). The
     * indices are 0 tvProvince, 1 tvCity, 2 tvTown and 3 tvSelect, so each index is one less than
     * its list level. A value outside 0..3 leaves all four headers black.
     */
    private final void selectLevel(int level) {
        TextView[] views = new TextView[]{
                (TextView)this.findCachedView(R.id.tvProvince),
                (TextView)this.findCachedView(R.id.tvCity),
                (TextView)this.findCachedView(R.id.tvTown),
                (TextView)this.findCachedView(R.id.tvSelect)
        };
        int index = 0;
        TextView[] array = views;
        int length = views.length;

        for(int i = 0; i < length; ++i) {
            TextView view = array[i];
            int current = index++;
            view.setTextColor(current == level ? -65536 : -16777216);
        }

    }

    /**
     * Replaces the stored provinces with a copy of data and shows them as level 1. setCities and
     * setTowns do the same for levels 2 and 3.
     */
    public final void setProvinces(List<AreaListResponse.AreaItem> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.provinces.clear();
        this.provinces.addAll((Collection<? extends AreaListResponse.AreaItem>)data);
        this.showLevel(1, data);
    }

    public AddressAdapter buildAdapter() {
        return new AddressAdapter();
    }

    public final void setCities(List<AreaListResponse.AreaItem> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.cities.clear();
        this.cities.addAll((Collection<? extends AreaListResponse.AreaItem>)data);
        this.showLevel(2, data);
    }

    public final void setTowns(List<AreaListResponse.AreaItem> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.towns.clear();
        this.towns.addAll((Collection<? extends AreaListResponse.AreaItem>)data);
        this.showLevel(3, data);
    }

    /**
     * The adapter reads currentLevel while binding, so it is set before the refresh. That is how
     * the same rows show province, city or district names.
     */
    private final void showLevel(int level,  List<AreaListResponse.AreaItem> data) {
        this.currentLevel = level;
        this.getList().clear();
        this.getList().addAll((Collection<? extends AreaListResponse.AreaItem>)data);
        this.getAdapter2().notifyDataSetChanged();
    }

    private HashMap views;

    public View findCachedView(int id) {
        if (this.views == null) {
            this.views = new HashMap();
        }

        View view = (View)this.views.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.views.put(id, view);
        }

        return view;
    }

    /**
     * Throws UninitializedPropertyAccessException unless a presenter was set before the view was
     * created.
     */
    @Override
    public void initView() {
        super.initView();
        SelectAddressPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        presenter.loadProvinces();
    }


    @Override
    public void initData() {
        super.initData();
        // Header taps only show stored data again and never call the presenter, so a level shows
        // whatever its setter last received, possibly an empty list.
        Sdk15ListenersKt.onClick((View) (TextView)findCachedView(R.id.tvProvince),(Function1)(new ProvinceClickListener()));
        Sdk15ListenersKt.onClick((View) (TextView)findCachedView(R.id.tvCity),(Function1)(new CityClickListener()));
        Sdk15ListenersKt.onClick((View) (TextView)findCachedView(R.id.tvTown),(Function1)(new TownClickListener()));
        Sdk15ListenersKt.onClick((View) (TextView)findCachedView(R.id.tvSelect),(Function1)(new SelectClickListener()));
        Sdk15ListenersKt.onClick((View) (TextView)findCachedView(R.id.tvCancel),(Function1)(new CancelClickListener()));

    }

    @Override
    public void clearViewCache() {
        if (this.views != null) {
            this.views.clear();
        }

    }

    @Override
    public AdapterDelegate createDelegate() {
        return this.buildAdapter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Binds one row. The row shows a province, city or district name according to currentLevel,
     * and the row whose item equals that level's stored pick is marked.
     */
    public final class AddressAdapter extends BaseAdapterViewHolder<AreaListResponse.AreaItem> {
        public AddressAdapter() {
            super( com.valrelix.fransnana.R.layout.pop_city_item );
        }

        @Override
        protected void onBindItem( AreaListResponse.AreaItem item, int position) {
            Intrinsics.checkParameterIsNotNull(item, "item");
            super.onBindItem(item, position);
            TextView nameView = (TextView)this.findViewById(com.valrelix.fransnana.R.id.tvCityName);
            if (SelectAddressFragment.this.currentLevel == 1) {
                this.setTextView(com.valrelix.fransnana.R.id.tvCityName, (CharSequence)item.getProvinceName());
                // Intrinsics.areEqual is a null-safe equals, so before any pick no row is marked.
                this.setCheckedStyle(nameView, Intrinsics.areEqual(item, SelectAddressFragment.this.selectedProvince));
            }

            if (SelectAddressFragment.this.currentLevel == 2) {
                this.setTextView(com.valrelix.fransnana.R.id.tvCityName, (CharSequence)item.getCityName());
                this.setCheckedStyle(nameView, Intrinsics.areEqual(item, SelectAddressFragment.this.selectedCity));
            }

            if (SelectAddressFragment.this.currentLevel == 3) {
                this.setTextView(com.valrelix.fransnana.R.id.tvCityName, (CharSequence)item.getDistrictName());
                this.setCheckedStyle(nameView, Intrinsics.areEqual(item, SelectAddressFragment.this.selectedTown));
            }

        }

        @Override
        public boolean isForViewType( Object item) {
            Intrinsics.checkParameterIsNotNull(item, "item");
            // Accepts every AreaItem, so this delegate handles every row in the list.
            return item instanceof AreaListResponse.AreaItem;
        }

        /**
         * A checked row turns red with ic_menu_ok on the end side. An unchecked row is set back to
         * black with no drawable.
         */
        private void setCheckedStyle(TextView textView, boolean checked) {
            if (checked) {
               textView.setTextColor(-65536);
               textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0, com.valrelix.fransnana.R.drawable.ic_menu_ok, 0);

            } else {
                (textView).setTextColor(-16777216);
                (textView).setCompoundDrawablesRelativeWithIntrinsicBounds( 0, 0, 0, 0);
            }
        }
    }

    public static final class Companion {
        /**
         * presenter must be non-null. listener may be null, and then picks are made but never
         * reported.
         */
        public final SelectAddressFragment create( SelectAddressPresenter presenter,  SelectAddressFragment.AddressSelectListener listener) {
            Intrinsics.checkParameterIsNotNull(presenter, "presenter");
            SelectAddressFragment fragment = new SelectAddressFragment();
            fragment.setPresenter(presenter);
            fragment.setOnAddressSelectedListener(listener);
            return fragment;
        }

        private Companion() {
        }

        public Companion( DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public interface AddressSelectListener {
        void onAddressSelected( AreaListResponse.AreaItem province,  AreaListResponse.AreaItem city,  AreaListResponse.AreaItem area);
    }

    private class CancelClickListener extends Lambda implements Function1 {
        CancelClickListener() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onClick((View) o);
            return Unit.INSTANCE;
        }

        public void onClick(View it) {
            dismiss();
        }
    }

    private class TownClickListener extends Lambda implements Function1 {
        TownClickListener() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onClick((View) o);
            return Unit.INSTANCE;
        }

        /**
         * Highlights tvTown (index 2) and shows the stored towns as level 3.
         */
        public void onClick( View it) {
            selectLevel(2);
            showLevel(3, towns);
        }
    }
    private class CityClickListener extends Lambda implements Function1 {
        CityClickListener() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onClick((View) o);
            return Unit.INSTANCE;
        }

        public void onClick(View it) {
            selectLevel(1);
            showLevel(2, cities);
        }
    }
    private class ProvinceClickListener extends Lambda implements Function1 {
        ProvinceClickListener() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onClick((View) o);
            return Unit.INSTANCE;
        }

        public void onClick( View it) {
            selectLevel(0);
            showLevel(1, provinces);
        }
    }

    private class SelectClickListener extends Lambda implements Function1 {
        SelectClickListener() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onClick((View) o);
            return Unit.INSTANCE;
        }

        /**
         * Returns to the list that was on screen at the last pick, at the level it had then.
         * Example: picking a province sets lastLevel to 1 and items to the provinces, so once
         * cities are showing, a tap here shows the provinces again as level 1. Before any pick,
         * items is empty and lastLevel is 1.
         */
        public void onClick(View it) {
            selectLevel(3);
            showLevel(lastLevel, items);
        }
    }
}
