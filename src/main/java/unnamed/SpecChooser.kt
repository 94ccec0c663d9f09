/*
 * Builds one radio button per value of a product spec group inside a flexbox and keeps exactly one
 * checked. The listener receives the chosen key as specId:valueId, first for the default choice
 * and then on each change.
 */
package unnamed

import org.jetbrains.anko.onClick
import org.jetbrains.anko.internals.AnkoInternals
import android.content.Context
import android.widget.TextView
import com.dalmezo.ui.widgets.MRadioButton
import com.google.android.flexbox.FlexboxLayout
import com.valrelix.fransnana.R

object SpecChooser {

    fun bindSpecItems(ctx: Context, box: FlexboxLayout, i: Int, spec_item: GoodDetailResponse.GoodSpec, listener: OnSpecCheckedListener?) {
        var curRB: MRadioButton? = null
        val specId = spec_item.getSpecId()
        var defaultSelectedKey: String = "$specId:1"
        val items = spec_item.getValue()
        // A null or empty value list adds no buttons and makes no callback.
        if (items.isNullOrEmpty()) {
            return
        }
        var j = 0
        for (item in items) {
            val itemView = AnkoInternals.wrapContextIfNeeded(ctx, 0).getLayoutInflater().inflate(R.layout.pop_add_shop_card_child_item, null)
            val rb = itemView as MRadioButton
            val valueId = item.getSpecValueId()
            // The first value is checked by default and becomes the default key.
            if (j == 0) {
                defaultSelectedKey = "$specId:$valueId"
                rb.isChecked = true
                curRB = rb
            }
            val rbName = rb.getChildAt(0) as TextView
            rbName.text = item.getSpecValueName()
            // Clicking the checked button only re-checks it; clicking another unchecks the
            // previous one and reports the new key, e.g. spec 7 moving from value 11 to 12 reports
            // 7:12.
            rb.onClick {
                rb.isChecked = true
                if (curRB != rb) {
                    defaultSelectedKey = "$specId:$valueId"
                    curRB?.isChecked = false
                    curRB = rb
                    listener?.onCheckedChanged(i, defaultSelectedKey)
                }
            }
            AnkoInternals.addView(ctx, itemView)
            itemView.addTo(box)
            j++
        }
        // Reported once after all buttons are added, flagged as the default choice.
        listener?.onCheckedChanged(i, defaultSelectedKey, isDefaultSelectedItem = true)
    }

    interface OnSpecCheckedListener {
        /**
         * 选中回调
         * @param specGroupPos pos
         * @param key specGroupId:specChildId
         * @param isDefaultSelectedItem 是否默认选中
         */
        fun onCheckedChanged(specGroupPos: Int, key: String, isDefaultSelectedItem: Boolean = false)
    }
}
