/*
 * Edits a saved address: onViewBound prefills the form and region ids from a serialized
 * "addressItem" argument, and tapping the area field opens a SelectAddressFragment dialog that
 * shares this fragment's presenter. The presenter delivers province, city and district lists
 * through the show* callbacks, which forward them to the open dialog, and the dialog reports the
 * chosen triple back through onAddressSelected. Submitting validates the fields, sends the form
 * and stored ids to the presenter, and onSubmitSuccess then sets the fragment result.
 */
package com.valrelix.fransnana.ui.address

import android.annotation.SuppressLint
import android.text.Html
import android.view.View
import com.valrelix.fransnana.R
import com.valrelix.fransnana.ui.pub.AddressSelectView
import com.valrelix.fransnana.ui.pub.SelectAddressFragment
import com.valrelix.fransnana.ui.pub.SelectAddressPresenter
import com.garravio.base.ui.base.BaseFragment
import kotlinx.android.synthetic.main.fm_address_update.*
import unnamed.AddressListResponse
import unnamed.AndroidUtils
import unnamed.AreaListResponse
import unnamed.ToastUtil
import org.jetbrains.anko.support.v4.act
import unnamed.finish
import unnamed.setFragmentResult
import unnamed.lazyFragment
import org.jetbrains.anko.onClick

class AddressUpdateFragment : BaseFragment(), SelectAddressFragment.AddressSelectListener,
    AddressSelectView {
    private val presenter by lazyFragment<SelectAddressPresenter>()

    private var selectAddressFragment: SelectAddressFragment? = null
    private var addressItem: AddressListResponse.AddressItem? = null
    /**
     * The region ids stay 0 until either the address argument or a dialog selection sets them, and
     * they are submitted exactly as stored.
     */
    private var provinceId: Long = 0;
    private var cityId: Long = 0;
    private var townId: Long = 0;
    /**
     * Holds a zip code, not a region id: zipCode from the argument, or the selected city's
     * zipcode.
     */
    private var areaId: Long = 0;


    override fun getLayoutId() = R.layout.fm_address_update


    override fun onViewBound(view: View) {
        super.onViewBound(view)
        addressItem = arguments?.getSerializable("addressItem") as? AddressListResponse.AddressItem
        addressItem?.let {
            etName.setText(it.consigner)
            etPhone.setText(it.mobile)
            // Puts the cursor after the last digit of the prefilled phone number.
            etPhone.setSelection(etPhone.text.toString().length)
            // addressInfo is parsed as HTML, so any markup in it is rendered rather than shown as
            // text.
            tvArea.text = Html.fromHtml(it.addressInfo)
            etAddress.setText(it.address)
            provinceId = it.province
            cityId = it.city
            townId = it.district
            areaId = it.zipCode
            scSwitch.isChecked = it.isDefault == 1
        }
        // Access the presenter so it gets created and attached right away
        presenter

    }

    override fun initView() {
        super.initView()

        tvArea.onClick {
            // Each tap builds a new dialog and replaces the stored reference, so the show*
            // callbacks feed whichever dialog was opened last.
            val tmp =
                SelectAddressFragment.create(presenter, this@AddressUpdateFragment)
            selectAddressFragment = tmp
            if (!tmp.isAdded) {
                selectAddressFragment!!.show(fm, "address")
            }
        }
        btnSub.onClick {
            // Each field's hint doubles as its error message, and the first empty field in this
            // order stops the submit.
            val tvs = arrayOf(etName, etPhone, tvArea, etAddress)
            for (tv in tvs) {
                if (tv.text.isNullOrEmpty()) {
                    ToastUtil.show(tv.hint)
                    return@onClick
                }
            }
            if (!AndroidUtils.isPhoneNumber(etPhone.text.toString())) {
                ToastUtil.show("请填写正确的手机号码")
                return@onClick
            }

            presenter.submitAddress(
                scSwitch.isChecked,
                etName.text.toString(),
                etPhone.text.toString(),
                provinceId,
                cityId,
                townId,
                etAddress.text.toString(),
                areaId
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showProvinces(data: MutableList<AreaListResponse.AreaItem>) {
        selectAddressFragment?.setProvinces(data)
    }

    @SuppressLint("SetTextI18n")
    override fun onAddressSelected(
        selectProvince: AreaListResponse.AreaItem,
        selectCity: AreaListResponse.AreaItem,
        selectTown: AreaListResponse.AreaItem
    ) {
        // The names are joined with single spaces for display only; the presenter receives the ids
        // below, not this text.
        tvArea.text = selectProvince.provinceName + " " + selectCity.cityName + " " + selectTown.districtName
        provinceId = selectProvince.provinceId
        cityId = selectCity.cityId
        townId = selectTown.districtId
        // The zip code comes from the city level, not the district.
        areaId = selectCity.zipcode
    }

    override fun showCities(data: MutableList<AreaListResponse.AreaItem>) {
        selectAddressFragment?.setCities(data)
    }

    override fun showDistricts(data: MutableList<AreaListResponse.AreaItem>) {
        selectAddressFragment?.setTowns(data)
    }

    override fun onSubmitSuccess() {
        // Nothing in the form is cleared here; only the fragment result is set.
        setFragmentResult()
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever this fragment pauses.
        AndroidUtils.hideKeyboard(act)
    }
}
