/*
 * Shows the user's delivery addresses as a paged list and lets them add, edit, multi-select and
 * delete them. The fragment keeps the screen state (edit mode, empty flag, the activity's original
 * title) and flips it from the options menu, passing the edit flag to the nested AddressAdapter,
 * which draws each row and owns the list of selected ids. Deletion and reloads go through
 * AddressEditPresenter, a headless child fragment made on first use. After every save in the
 * address editor the list is reloaded through it. When the original title contains "选择", tapping
 * the default address hands it back as the fragment result instead of opening the editor.
 */
package com.valrelix.fransnana.ui.address

import android.graphics.Color
import android.support.v4.app.Fragment
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.valrelix.fransnana.R
import com.valrelix.fransnana.R.id as ViewIds
import com.garravio.base.ui.base.BaseActivity
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.SingleTypePageListFragment
import unnamed.AddressListResponse
import unnamed.AdapterDelegate
import unnamed.BaseAdapterViewHolder
import unnamed.DialogHelper
import unnamed.Navigator
import unnamed.ToastUtil
import unnamed.finish
import unnamed.hide
import unnamed.isNullOrEmpty
import org.jetbrains.anko.onClick
import unnamed.setFragmentResult
import unnamed.show

/**
 * 修改管理收货地址Fragment
 */

class AddressEditFragment:SingleTypePageListFragment<AddressListResponse.AddressItem>(), AddressEditContract{

   /**
    * Row edit callback: opens the editor for that address, and on a successful save shows a toast
    * and reloads the list.
    */
   private val addressAdapter = AddressAdapter { item ->
      Navigator.showAddressEdit(requireActivity(),"修改收货地址",item){
         ToastUtil.show("保存成功")
         presenter.refresh()
      }
   }

   /**
    * Back handler installed on the host activity: it leaves at once outside edit mode and asks for
    * confirmation while editing. The trailing Unit makes the lambda return Unit whichever branch
    * ran.
    */
   private val backListener = {
      if (!isEditing)
         finish()
      else
         DialogHelper.showConfirm(requireContext(),"确定放弃当前操作?",{
            _, _ -> finish()
         })
      Unit
   }

   /**
    * The presenter lives as a tagged child fragment, so it is reused when one with this tag is
    * already attached. Otherwise a new one is created and given this fragment's arguments.
    */
   val presenter: AddressEditPresenter by lazy {
      val simpleName = AddressEditPresenter::class.java.canonicalName
      var fragment = childFragmentManager.findFragmentByTag(simpleName)
      if (fragment == null || fragment.isDetached) {
         fragment = Fragment.instantiate(context, simpleName)
         fragment.arguments = arguments
         childFragmentManager.beginTransaction().add(fragment, simpleName).commitAllowingStateLoss()
      }
      fragment as AddressEditPresenter
   }

   private var selectedId = -1L	//当前单选ID
   private var isEditing = false	//是否正在编辑
   private var isAllChecked = false	//是否全选

   /**
    * Starts true, so the menu refuses to enter edit mode until setEmpty(false) is called.
    */
   private var isEmpty = true	//是否没有数据
   /**
    * Filled in onViewBound. It restores the activity title when editing ends and marks selection
    * mode in onItemClick.
    */
   private var title: CharSequence=""

   override fun getLayoutId(): Int = R.layout.fm_address_edit

   fun getAddressAdapter(): AddressAdapter = addressAdapter

   override fun createDelegate(): AdapterDelegate<AddressListResponse.AddressItem> = getAddressAdapter()
   override fun createPresenter(): BasePresenter<*> = presenter

   override fun initView() {
      super.initView()
      view!!.findViewById<TextView>(ViewIds.tvNewAddress).onClick {
         Navigator.showAddressEdit(requireActivity(),"新建收货地址",null){
            ToastUtil.show("保存成功")
            presenter.refresh()
         }
      }
      // Select-all replaces the current selection and redraws every row so the row boxes follow
      // the new ids.
      view!!.findViewById<CheckBox>(ViewIds.cbAll).setOnCheckedChangeListener { buttonView, isChecked ->
         buttonView.isChecked = isChecked
         isAllChecked = isChecked
         addressAdapter.setSelectAll(isAllChecked)
         // Select-all takes the ids of every address but the default, also of rows not drawn yet.
         addressAdapter.getSelectedIds().clear()
         // mapTo writes into the adapter's own list, and the clear above keeps ids from doubling.
         // Example: ids 5 (default), 7 and 9 give [7, 9].
         if (isChecked) list.filter { it.isDefault == 0 }.mapTo(addressAdapter.getSelectedIds()) { it.id }
         adapter.notifyDataSetChanged()
      }
      view!!.findViewById<TextView>(ViewIds.tvDelete).onClick {
         if (addressAdapter.getSelectedIds().isNullOrEmpty()){
            ToastUtil.show("请先选择要删除的地址")
         }else{
            // The adapter's live list is passed, not a copy.
            presenter.loadAddressesByIds(addressAdapter.getSelectedIds())
         }
      }
   }

   fun clearSelection(){
      addressAdapter.getSelectedIds().clear()
      // Unchecking cbAll runs its listener only if it was checked, and that listener then redraws
      // the rows. If it was already unchecked, the rows are not redrawn here.
      view!!.findViewById<CheckBox>(ViewIds.cbAll).isChecked = false
   }

   /**
    * 设置是否空
    */
   fun setEmpty(empty:Boolean){
      this.isEmpty = empty
   }

   override fun onViewBound(view: View) {
      super.onViewBound(view)
      setHasOptionsMenu(true)
      // Taken before edit mode renames the activity, so it is the title the screen was opened
      // with.
      this.title = requireActivity().title
      (requireActivity() as BaseActivity).backListener = backListener
   }

   override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater) {
      inflater.inflate(R.menu.address,menu)
      super.onCreateOptionsMenu(menu, inflater)
   }

   override fun onDestroyView() {
      super.onDestroyView()
   }

   /**
    * Any menu item toggles edit mode. Edit mode swaps the bottom bar: the delete bar is shown and
    * the new-address button is hidden, and the reverse when editing ends.
    */
   override fun onOptionsItemSelected(item: MenuItem): Boolean {
      // Leaving edit mode is always allowed, but entering it needs data.
      if (! isEditing && isEmpty) {
         ToastUtil.show("您还没有可管理的收货地址哦~")
         return true
      }
      isEditing = ! isEditing
      item.title = if (isEditing) "完成" else "编辑"
      requireActivity().title = if (isEditing) "编辑收货地址" else title
      addressAdapter.setEditMode(isEditing)
      adapter.notifyDataSetChanged()
      if (isEditing) {
         view!!.findViewById<LinearLayout>(ViewIds.llEdit).show()
         view!!.findViewById<TextView>(ViewIds.tvNewAddress).hide()
      } else {
         view!!.findViewById<LinearLayout>(ViewIds.llEdit).hide()
         view!!.findViewById<TextView>(ViewIds.tvNewAddress).show()
      }
      return true
   }

   override fun onItemClick(position: Int, item: AddressListResponse.AddressItem) {
      super.onItemClick(position, item)
      selectedId = item.id
      // Selection mode: only the default address can be returned, and the editor is never opened.
      if (title.contains("选择")){
         if (item.isDefault == 1)
            setFragmentResult("address_item" to item)
         else
            ToastUtil.show("请选择默认地址")
         return
      }
      Navigator.showAddressEdit(requireActivity(),"修改收货地址",item){
         ToastUtil.show("保存成功")
         presenter.refresh()
      }
   }

   class AddressAdapter(private val onEdit:((AddressListResponse.AddressItem)->Unit)? = null):BaseAdapterViewHolder<AddressListResponse.AddressItem>(R.layout.fm_address_edit_item){

      private var isEditMode = false	//是否正在编辑
      private var selectAll = false	//是否全选
      /**
       * Ids ticked in edit mode, kept across row recycling and read by the fragment for deletion.
       */
      private val selectedIds = mutableListOf<Long>()

      override fun onBindItem(item: AddressListResponse.AddressItem, position: Int) {
         bindItem(item,position)
      }

      override fun onAfterBind(item: AddressListResponse.AddressItem) {
         bindItemListeners(item)
      }

      protected fun bindItemListeners(item: AddressListResponse.AddressItem){
         super.onAfterBind(item)
         val cbAddress = findViewById<View>(R.id.cbAddress) as CheckBox
         findViewById<View>(R.id.ivEdit).onClick {
            if (isEditMode)
               onEdit?.invoke(item)
         }
         // Adds the id once when ticked and removes it when unticked, so the list holds no
         // duplicates.
         cbAddress.setOnCheckedChangeListener { button, isChecked ->
            button.isChecked = isChecked
            val id = item.id
            if (isChecked) {
               if (! selectedIds.contains(id))
                  selectedIds.add(id)
            } else {
               if (selectedIds.contains(id))
                  selectedIds.remove(id)
            }
         }
      }

      protected fun bindItem(item: AddressListResponse.AddressItem, position: Int){
         super.onBindItem(item,position)
         val cbAddress = findViewById<View>(R.id.cbAddress) as CheckBox
         val ivEdit = findViewById<View>(R.id.ivEdit) as ImageView
         // Default addresses never get a visible box, so they can't be ticked by hand.
         if (isEditMode && item.isDefault == 0)
            cbAddress.show()
         else
            cbAddress.hide()
         ivEdit.setImageResource(
            if (isEditMode) R.drawable.ic_address_edit
            else R.drawable.ic_arrow_right
         )
         setTextView(R.id.tvTitle,item.consigner+"  "+item.mobile)
         // addressInfo and address are joined by two spaces and parsed as HTML, so markup in them
         // is rendered.
         val origin = Html.fromHtml("${item.addressInfo}  ${item.address}")
         if (item.isDefault == 1){
            val sb = SpannableStringBuilder("[默认地址]")
            sb.append(origin)
            // "[默认地址]" is 6 characters, so the span 0..6 colours exactly that prefix.
            sb.setSpan(ForegroundColorSpan(Color.parseColor("#7A16BD")),0,6, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            setTextView(R.id.tvAddress,sb)
         }
         else
            setTextView(R.id.tvAddress,origin)
         // Select-all never checks the default address, matching its checkbox being hidden in edit
         // mode, so the default address cannot be picked for deletion this way.
         // The box shows the kept selection. The listener of the address that this row showed
         // before goes first, so setting the box changes no selection.
         cbAddress.setOnCheckedChangeListener(null)
         cbAddress.isChecked = selectedIds.contains(item.id)
      }

      fun setEditMode(isEdit:Boolean){
         this.isEditMode = isEdit
      }

      fun setSelectAll(all:Boolean){
         this.selectAll = all
      }

      fun getSelectedIds():MutableList<Long> = selectedIds

      override fun isForViewType(item: Any): Boolean = item is AddressListResponse.AddressItem

   }

}
